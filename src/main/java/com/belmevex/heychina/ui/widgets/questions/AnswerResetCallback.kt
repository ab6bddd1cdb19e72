package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.utils.callback.VoidCallback

class AnswerResetCallback(private val owner: Question14View) : VoidCallback {
    override fun execute() {
        with(owner) {
            isCheckAnswer = false
            // Reset the stroke drawing based on the current stroke's SVG
            if (strokeListWriting[posStroke].svg.isEmpty()) {
                paintView.clear()
            } else {
                svgDrawView.init(strokeListWriting[posStroke].svg, false, isShow)
            }
        }
    }
}
