/*
 * When executed, calls next(true) on the Question26View's listener, but only after the view
 * reports hasSelected.
 */
package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.utils.callback.VoidCallback

class Question26ViewSetupUi7Callback(private val questionView: Question26View) : VoidCallback {

    override fun execute() {
        if (!questionView.hasSelected) return
        questionView.questionListener?.next(true)
    }
}
