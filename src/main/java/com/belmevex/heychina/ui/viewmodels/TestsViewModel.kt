/*
 * Requests tests for a PostBodyTests through the repository and exposes progress and outcome as a
 * StateFlow that starts at Idle.
 */
package com.belmevex.heychina.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.model.PostBodyTests
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseTests
import com.belmevex.heychina.repository.TestsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TestsViewModel @Inject constructor(
    app: Application,
    private val testsRepository: TestsRepository
): AndroidViewModel(app) {

    private val _stateGetTests = MutableStateFlow<ResourceApp<ResponseTests>>(ResourceApp.Idle)
    val stateGetTests = _stateGetTests.asStateFlow()

    fun getStateGetTests(postBodyTests: PostBodyTests) {

        // Set before launching, so collectors see Loading right away on the calling thread. The
        // coroutine, on viewModelScope's main dispatcher, later replaces it with the repository
        // result.
        _stateGetTests.value = ResourceApp.Loading
        viewModelScope.launch {
            _stateGetTests.value = testsRepository.getTests(postBodyTests)
        }

    }
}
