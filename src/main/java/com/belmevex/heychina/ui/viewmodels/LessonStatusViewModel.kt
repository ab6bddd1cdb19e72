/*
 * Sends lesson status requests through the repository and publishes each result as ResourceApp
 * state in two StateFlows, one for updates and one for reads, both starting at Idle. A screen
 * calls updateLessonStatus or getLessonStatus with an access token and collects the matching flow
 * to react to the result.
 */
package com.belmevex.heychina.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.model.PostBodyStatusUpdate
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseStatusLesson
import com.belmevex.heychina.repository.LessonStatusRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LessonStatusViewModel @Inject constructor(
    app: Application,
    private val lessonStatusRepository: LessonStatusRepository
) : AndroidViewModel(app) {
    private val _stateUpdateLessonStatus =
        MutableStateFlow<ResourceApp<ResponseStatusLesson>>(ResourceApp.Idle)
    val stateUpdateLessonStatus: StateFlow<ResourceApp<ResponseStatusLesson>> = _stateUpdateLessonStatus.asStateFlow()

    private val _stateGetLessonStatus =
        MutableStateFlow<ResourceApp<ResponseStatusLesson>>(ResourceApp.Idle)
    val stateGetLessonStatus: StateFlow<ResourceApp<ResponseStatusLesson>> = _stateGetLessonStatus.asStateFlow()

    /**
     * No Loading state is set here, so collectors see the previous value until the repository
     * result replaces it.
     */
    fun updateLessonStatus(postBodyStatusUpdate: PostBodyStatusUpdate, accessToken: String) {
        viewModelScope.launch {
            _stateUpdateLessonStatus.value = lessonStatusRepository.updateLessonStatus(
                postBodyStatusUpdate,
                accessToken
            )
        }
    }

    fun getLessonStatus(accessToken: String) {
        // Loading is set synchronously before the launch, so collectors see it at once, and the
        // repository result then replaces it.
        _stateGetLessonStatus.value = ResourceApp.Loading
        viewModelScope.launch {
            val lessonStatus = lessonStatusRepository.getLessonStatus(accessToken)
            // StateFlow skips a value equal to its current one, so a repeated equal result does
            // not notify collectors again.
            _stateGetLessonStatus.value = lessonStatus
        }
    }
}
