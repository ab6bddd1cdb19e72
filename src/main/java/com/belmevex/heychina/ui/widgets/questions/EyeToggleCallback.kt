package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.R
import com.belmevex.heychina.utils.callback.VoidCallback

class EyeToggleCallback(private val owner: Question14View) : VoidCallback {
    override fun execute() {
        with(owner) {
            // Toggle the visibility of hints
            isShow = !isShow
            // Update the eye button image based on visibility state
            binding.btnEye.setImageResource(if (isShow) R.drawable.ic_eye_open else R.drawable.ic_eye_close)
            // Show or hide the hint stroke
            svgDrawView.showHintStroke(strokeListWriting[posStroke].svg, isShow)
        }
    }
}
