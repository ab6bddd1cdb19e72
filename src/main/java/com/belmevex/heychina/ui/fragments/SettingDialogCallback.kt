/*
 * On execution, sets the QuestionFragment's isShowDialog flag to false and does nothing else.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.VoidCallback

internal class SettingDialogCallback(private val fragment: QuestionFragment) : VoidCallback {
    override fun execute() {
        fragment.isShowDialog = false
    }
}
