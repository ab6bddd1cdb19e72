/*
 * Exposes the user's level through two StateFlows, one for reads and one for updates, both backed
 * by LevelRepository. getLevel and the first updateLevel overload publish into their flows. The
 * callback overload of updateLevel instead hands its result to the caller and never touches either
 * flow. The access token is passed through unchanged on every call.
 */
package com.belmevex.heychina.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.model.PostBodyLevelUpdate
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseUserLevel
import com.belmevex.heychina.repository.LevelRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LevelViewModel @Inject constructor(
    app: Application,
    private val levelRepository: LevelRepository
) : AndroidViewModel(app) {
    private val _stateUpdateLevel:
            MutableStateFlow<ResourceApp<ResponseUserLevel>> =
        MutableStateFlow(ResourceApp.Idle)
    val stateUpdateLevel: StateFlow<ResourceApp<ResponseUserLevel>> = _stateUpdateLevel.asStateFlow()

    private val _stateGetLevel:
            MutableStateFlow<ResourceApp<ResponseUserLevel>> =
        MutableStateFlow(ResourceApp.Idle)
    val stateGetLevel: StateFlow<ResourceApp<ResponseUserLevel>> = _stateGetLevel.asStateFlow()

    fun updateLevel(accessToken: String, postBodyLevelUpdate: PostBodyLevelUpdate) {
        viewModelScope.launch {
            // Loading is set inside the coroutine, unlike getLevel, so it is published only once
            // the launched coroutine starts running.
            _stateUpdateLevel.update { ResourceApp.Loading }
            // The repository call runs once, outside update, and its result is then stored.
            _stateUpdateLevel.value = levelRepository.updateLevel(accessToken, postBodyLevelUpdate)
        }
    }

    /**
     * No Loading state is emitted and the result is never stored. If the ViewModel is cleared
     * first, viewModelScope cancels the coroutine and onResponse is not called.
     */
    fun updateLevel(
        accessToken: String,
        postBodyLevelUpdate: PostBodyLevelUpdate,
        onResponse: (ResourceApp<ResponseUserLevel>) -> Unit
    ) {
        viewModelScope.launch {
            onResponse(levelRepository.updateLevel(accessToken, postBodyLevelUpdate))
        }
    }

    /**
     * Follows the same Loading-then-result pattern as the lesson fetches, writing only to
     * stateGetLevel.
     */
    fun getLevel(accessToken: String) {
        _stateGetLevel.value = ResourceApp.Loading
        viewModelScope.launch {
            _stateGetLevel.value = levelRepository.getLevel(accessToken)
        }
    }
}
