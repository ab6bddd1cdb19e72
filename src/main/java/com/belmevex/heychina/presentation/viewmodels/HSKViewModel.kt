/*
 * Holds HSK exam session state as public mutable fields: the parsed exam and a question index
 * starting at 0. Three event flows use replay 1 so new collectors get the latest event. An exam
 * state flow starts at null and is exposed as a shared flow.
 */
package com.belmevex.heychina.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belmevex.heychina.data.models.response_api.JSONQuestionExam
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject

class HSKViewModel @Inject constructor(
    application: Application
) : AndroidViewModel(application) {

    var exam: JSONQuestionExam? = null
    var currentQuestion = 0

    val mutableStartEvents = MutableSharedFlow<Any>(replay = 1)
    val mutableNextEvents = MutableSharedFlow<Any>(replay = 1)
    val mutableSubmitEvents = MutableSharedFlow<Any>(replay = 1)

    val mutableExamState = MutableStateFlow<Any?>(null)
    val examState = mutableExamState.asSharedFlow()

}
