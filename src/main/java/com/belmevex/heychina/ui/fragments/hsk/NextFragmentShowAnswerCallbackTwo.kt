/*
 * Callback that calls the fragment's showAnswerExam each time it is executed.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class NextFragmentShowAnswerCallbackTwo(private val fragment: ExamTestFragment) : VoidCallback {
    override fun execute() {
        fragment.showAnswerExam()
    }
}
