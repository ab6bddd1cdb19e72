/*
 * Holds the result of a version-data request for one language as a read-only StateFlow.
 * getVersionDb first sets the state to Loading, then stores whatever ResourceApp the repository
 * returns, inside viewModelScope.
 */
package com.belmevex.heychina.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseVersionDb
import com.belmevex.heychina.repository.VersionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VersionViewModel @Inject constructor(
    app: Application,
    private val versionRepository: VersionRepository,
) : AndroidViewModel(app) {
    /**
     * Starts as Idle, so observers can tell "never requested" apart from Loading.
     */
    private val _stateGetVersionDb = MutableStateFlow<ResourceApp<ResponseVersionDb>>(ResourceApp.Idle)
    val stateGetVersionDb: StateFlow<ResourceApp<ResponseVersionDb>> = _stateGetVersionDb.asStateFlow()

    fun getVersionDb(language: String) {
        // Set before launching so collectors see Loading straight away, before the coroutine runs.
        _stateGetVersionDb.value = ResourceApp.Loading
        viewModelScope.launch {
            // Each call launches its own coroutine, so with overlapping calls the last to finish
            // wins, not the last started.
            _stateGetVersionDb.value = versionRepository.getVersionDb(language)
        }
    }
}
