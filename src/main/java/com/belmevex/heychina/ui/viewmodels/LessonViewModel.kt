/*
 * Keeps three separate lesson-loading states that screens observe through read-only StateFlows.
 * Each fetch method first sets its own flow to Loading, then launches a coroutine in
 * viewModelScope that replaces that value with whatever ResourceApp the LessonRepository returns.
 * The flows start Idle and share no state, so calls to different methods never affect each other.
 * Repeated calls to one method each launch their own coroutine, and whichever finishes last sets
 * the final value.
 */
package com.belmevex.heychina.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.repository.LessonRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LessonViewModel @Inject constructor(
    app: Application,
    private val lessonRepository: LessonRepository
) : AndroidViewModel(app) {
    /**
     * Starting at Idle lets observers tell "never requested" apart from Loading.
     */
    private val _stateGetLessons:
            MutableStateFlow<ResourceApp<ResponseLessonList>> =
        MutableStateFlow(ResourceApp.Idle)
    val stateGetLessons: StateFlow<ResourceApp<ResponseLessonList>> = _stateGetLessons.asStateFlow()

    private val _stateGetLesson:
            MutableStateFlow<ResourceApp<ResponseLesson>> =
        MutableStateFlow(ResourceApp.Idle)
    val stateGetLesson: StateFlow<ResourceApp<ResponseLesson>> = _stateGetLesson.asStateFlow()

    private val _stateGetLessonByIdCountLesson:
            MutableStateFlow<ResourceApp<ResponseLesson>> =
        MutableStateFlow(ResourceApp.Idle)
    val stateGetLessonByIdCountLesson: StateFlow<ResourceApp<ResponseLesson>> =
        _stateGetLessonByIdCountLesson.asStateFlow()

    fun getLessons(language: String) {
        // Loading is set before the launch, so a collector sees it at once rather than after the
        // coroutine is scheduled.
        _stateGetLessons.value = ResourceApp.Loading
        viewModelScope.launch {
            _stateGetLessons.value = lessonRepository.getLessons(language)
        }
    }

    fun getLessonByLessonId(lessonId: String) {
        _stateGetLesson.value = ResourceApp.Loading
        viewModelScope.launch {
            _stateGetLesson.value = lessonRepository.getLessonByLessonId(lessonId)
        }
    }

    /**
     * The Int is forwarded unchanged to getLessonByLessonIndex. Its result goes to its own flow,
     * so lookups by id and by this number never overwrite each other.
     */
    fun getLessonByIdCountLesson(idCountLesson: Int) {
        _stateGetLessonByIdCountLesson.value = ResourceApp.Loading
        viewModelScope.launch {
            _stateGetLessonByIdCountLesson.value =
                lessonRepository.getLessonByLessonIndex(idCountLesson)
        }
    }
}
