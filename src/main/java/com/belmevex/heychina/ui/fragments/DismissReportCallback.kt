/*
 * On execution, sets the QuestionFragment's isShowDialog flag back to false and touches nothing
 * else.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.VoidCallback

internal class DismissReportCallback(private val fragment: QuestionFragment) : VoidCallback {
    override fun execute() {
        fragment.isShowDialog = false
    }
}
