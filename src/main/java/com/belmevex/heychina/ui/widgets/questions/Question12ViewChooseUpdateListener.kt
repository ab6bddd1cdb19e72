/*
 * Implements IntCallback with an empty body, so the chosen value is ignored.
 */
package com.belmevex.heychina.ui.widgets.questions

import com.belmevex.heychina.utils.callback.IntCallback

class Question12ViewChooseUpdateListener : IntCallback {
    override fun execute(data: Int) {
    }
}
