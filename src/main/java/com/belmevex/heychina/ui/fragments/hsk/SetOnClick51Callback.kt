/*
 * Click callback that calls showExplain with 1 when isExpandExplain is true and with 2 when it is
 * false.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class SetOnClick51Callback(
    private val fragment: ListenSeeImageChooseTrueFalseFragment
) : VoidCallback {
    override fun execute() {
        fragment.showExplain(if (fragment.isExpandExplain) 1 else 2)
    }
}
