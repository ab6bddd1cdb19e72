/*
 * Click callback that passes index 0 to the fragment's handleClick each time it is executed.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class SetOnClick11Callback(
    private val fragment: ListenSeeImageChooseTrueFalseFragment
) : VoidCallback {
    override fun execute() {
        fragment.handleClick(0)
    }
}
