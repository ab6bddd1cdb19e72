/*
 * Click callback that calls showExplain(0) only while the fragment's isShowExplain is true;
 * otherwise executing it does nothing.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class SetOnClick41Callback(
    private val fragment: ListenSeeImageChooseTrueFalseFragment
) : VoidCallback {
    override fun execute() {
        if (fragment.isShowExplain) {
            fragment.showExplain(0)
        }
    }
}
