/*
 * When run, clears the practice fragment's isShowDialog flag so the dialog counts as dismissed.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.VoidCallback

internal class DismissDialogQuickCallback(private val fragment: PracticeFragment) : VoidCallback {
    override fun execute() {
        fragment.isShowDialog = false
    }
}
