/*
 * Shares HSK exam data between screens through replaying flows: one list of exam questions per
 * level, the question set currently taken, and a LiveData holding the chosen exam id. Each setter
 * launches in viewModelScope, so callers need not be in a coroutine, and the launch is dropped
 * once the view model is cleared. With a replay of one, a collector that subscribes after a value
 * was set still receives the last one.
 */
package com.belmevex.heychina.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.response_api.JSONQuestionExam
import com.belmevex.heychina.data.response_api.ResponseListExam
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HSKViewModel @Inject constructor(
    app: Application
) : AndroidViewModel(app) {
    /**
     * The replay slot is the whole buffer, so an emit suspends inside its launched coroutine while
     * a collector is still behind.
     */
    private val _examListHSK1 = MutableSharedFlow<List<ResponseListExam.Question>>(replay = 1)
    private val _examListHSK2 = MutableSharedFlow<List<ResponseListExam.Question>>(replay = 1)
    private val _examListHSK3 = MutableSharedFlow<List<ResponseListExam.Question>>(replay = 1)
    private val _currentQuestions = MutableSharedFlow<JSONQuestionExam>(replay = 1)
    private val _currentExamId = MutableLiveData<Int?>(null)

    val examListHSK1: SharedFlow<List<ResponseListExam.Question>> = _examListHSK1.asSharedFlow()
    val examListHSK2: SharedFlow<List<ResponseListExam.Question>> = _examListHSK2.asSharedFlow()
    val examListHSK3: SharedFlow<List<ResponseListExam.Question>> = _examListHSK3.asSharedFlow()
    val currentQuestions: SharedFlow<JSONQuestionExam> = _currentQuestions.asSharedFlow()
    /**
     * The cast only changes the declared type: observers still receive null, both as the initial
     * value and whenever setCurrentExamId is given null.
     */
    @Suppress("UNCHECKED_CAST")
    val currentExamId: LiveData<Int> get() = _currentExamId as LiveData<Int>

    fun setExamListHSK1(listHskExam: List<ResponseListExam.Question>) {
        viewModelScope.launch {
            _examListHSK1.emit(listHskExam)
        }
    }

    fun setExamListHSK2(listHskExam: List<ResponseListExam.Question>) {
        viewModelScope.launch {
            _examListHSK2.emit(listHskExam)
        }
    }

    fun setExamListHSK3(listHskExam: List<ResponseListExam.Question>) {
        viewModelScope.launch {
            _examListHSK3.emit(listHskExam)
        }
    }

    fun setCurrentQuestions(questions: JSONQuestionExam) {
        viewModelScope.launch {
            _currentQuestions.emit(questions)
        }
    }

    /**
     * postValue hands the value to the main thread later, and when several posts arrive before
     * delivery, observers see only the last one.
     */
    fun setCurrentExamId(level: Int?) {
        viewModelScope.launch {
            _currentExamId.postValue(level)
        }
    }
}
