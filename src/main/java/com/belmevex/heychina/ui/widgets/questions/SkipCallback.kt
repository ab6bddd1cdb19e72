package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.utils.callback.VoidCallback

class SkipCallback(private val owner: Question14View) : VoidCallback {
    override fun execute() {
        owner.questionListener?.skip()
    }
}
