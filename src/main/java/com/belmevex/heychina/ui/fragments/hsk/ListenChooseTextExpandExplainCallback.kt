/*
 * Toggles the explanation view by calling showExplain with 1 when isExpandExplain is true,
 * otherwise with 2.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class ListenChooseTextExpandExplainCallback(private val fragment: ListenChooseTextFragment) :
    VoidCallback {
    override fun execute() {
        fragment.run {
            showExplain(if (isExpandExplain) 1 else 2)
        }
    }
}
