/*
 * Integer callback that ignores the value it is given.
 */
package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.utils.callback.IntCallback

class Question10ViewChooseUpdateListener: IntCallback {
    override fun execute(data: Int) {}
}
