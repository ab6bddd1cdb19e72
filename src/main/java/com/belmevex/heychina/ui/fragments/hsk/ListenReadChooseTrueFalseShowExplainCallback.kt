/*
 * Calls showExplain(0) on the true/false fragment only while its isShowExplain flag is true;
 * otherwise execute does nothing.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class ListenReadChooseTrueFalseShowExplainCallback(private val fragment: ListenReadChooseTrueFalseFragment) :
    VoidCallback {
    override fun execute() {
        fragment.run {
            if (isShowExplain) {
                showExplain(0)
            }
        }
    }
}
