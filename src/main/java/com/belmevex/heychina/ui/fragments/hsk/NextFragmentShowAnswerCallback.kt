/*
 * Callback whose execute simply delegates to the fragment's showAnswerExam method.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class NextFragmentShowAnswerCallback(private val fragment: ExamTestFragment) : VoidCallback {
    override fun execute() {
        fragment.showAnswerExam()
    }
}
