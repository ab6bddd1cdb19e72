/*
 * Calls playRecursiveAudio on the given Question26View when executed, unless its isLockClickAudio
 * flag is set.
 */
package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.utils.callback.VoidCallback

class Question26ViewSetupUi4Callback(private val questionView: Question26View) : VoidCallback {

    override fun execute() {
        if (questionView.isLockClickAudio) return
        questionView.playRecursiveAudio()
    }
}
