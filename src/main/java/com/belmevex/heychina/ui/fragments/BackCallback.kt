/*
 * Forwards each VoidCallback execution to the owning QuestionFragment's onBack method.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.VoidCallback

internal class BackCallback(private val fragment: QuestionFragment) : VoidCallback {
    override fun execute() {
        fragment.onBack()
    }
}
