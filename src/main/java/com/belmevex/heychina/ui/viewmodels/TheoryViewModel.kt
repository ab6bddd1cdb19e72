/*
 * Tracks two separate loading states for a lesson's theory content, words and grammar, each
 * exposed read-only as a StateFlow that starts Idle. Each fetch sets its state to Loading at once,
 * then fetches from TheoryRepository on the IO dispatcher inside viewModelScope and stores
 * whatever ResourceApp comes back.
 */
package com.belmevex.heychina.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseTheoryGrammar
import com.belmevex.heychina.data.response_api.ResponseTheoryWord
import com.belmevex.heychina.repository.TheoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class TheoryViewModel @Inject constructor(
    app: Application,
    private val theoryRepository: TheoryRepository
) : AndroidViewModel(app) {

    /**
     * The mutable flow stays private so only this class changes the state, while the UI collects
     * the read-only view.
     */
    private val _stateGetListTheoryWord =
        MutableStateFlow<ResourceApp<ResponseTheoryWord>>(ResourceApp.Idle)
    val stateGetListTheoryWord = _stateGetListTheoryWord.asStateFlow()

    private val _stateGetListTheoryGrammar =
        MutableStateFlow<ResourceApp<ResponseTheoryGrammar>>(ResourceApp.Idle)
    val stateGetListTheoryGrammar = _stateGetListTheoryGrammar.asStateFlow()

    /**
     * Loading is set before the launch, so observers see it straight away, and the repository
     * result later replaces it.
     */
    fun getListTheoryWord(lessonId: String) {
        _stateGetListTheoryWord.value = ResourceApp.Loading
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                _stateGetListTheoryWord.value = theoryRepository.getListTheoryWord(lessonId)
            }
        }
    }

    /**
     * Works like the word fetch but writes only the grammar state, so both requests can run side
     * by side.
     */
    fun getListTheoryGrammar(lessonId: String) {
        _stateGetListTheoryGrammar.value = ResourceApp.Loading
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                _stateGetListTheoryGrammar.value = theoryRepository.getListTheoryGrammar(lessonId)
            }
        }
    }
}
