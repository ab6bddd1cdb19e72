/*
 * Callback that sets the fragment's dialogShowing flag back to false when executed.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class NextFragmentDialogCallback(private val fragment: ExamTestFragment) : VoidCallback {
    override fun execute() {
        fragment.dialogShowing = false
    }
}
