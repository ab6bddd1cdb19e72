/*
 * Loads lessons and switches the lesson language through the repository, reporting progress and
 * language results as state flows. loadLesson picks its mode from the callbacks. With none, it
 * tracks progress itself; otherwise the repository reports through the callbacks.
 */
package com.belmevex.heychina.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import remote.LessonRepository
import state.UiState
import javax.inject.Inject

class LessonViewModel @Inject constructor(
    application: Application,
    private val lessonRepository: LessonRepository
) : AndroidViewModel(application) {

    private var lessons: List<Any> = listOf()

    private val mutableLanguage = MutableStateFlow<UiState>(UiState.Idle)
    val language = mutableLanguage.asStateFlow()

    private val mutableProgress = MutableStateFlow<UiState>(UiState.Idle)
    val progress = mutableProgress.asStateFlow()

    private val mutableError = MutableStateFlow<UiState>(UiState.Idle)
    val error = mutableError.asStateFlow()

    fun loadLesson(
        lessonId: String,
        onSuccess: ((String) -> Unit)?,
        onError: (() -> Unit)?,
        token: String
    ) {
        // Both callbacks must be null for the progress path. Passing just one of them takes the
        // callback path with the other still null, and progress is left untouched.
        if (onSuccess == null && onError == null) {
            mutableProgress.value = UiState.Loading
            viewModelScope.launch {
                try {
                    lessonRepository.fetchLesson(lessonId, token)
                } finally {
                    mutableProgress.value = UiState.Idle
                }
            }
        } else {
            viewModelScope.launch {
                lessonRepository.fetchLessonWithCallbacks(lessonId, token, onSuccess, onError)
            }
        }
    }

    fun changeLanguage(language: String) {
        mutableLanguage.value = UiState.Loading
        viewModelScope.launch {
            mutableLanguage.value = lessonRepository.fetchLanguage(language)
        }
    }

}
