/*
 * Integer callback whose execute ignores the value and does nothing.
 */
package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.utils.callback.IntCallback

class Question11ViewChooseUpdateListener: IntCallback {
    override fun execute(data: Int) {}
}
