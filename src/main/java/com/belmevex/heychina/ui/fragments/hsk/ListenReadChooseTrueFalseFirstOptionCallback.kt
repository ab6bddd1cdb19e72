/*
 * Reports a tap on the first option by calling the fragment's handleClick with index 0.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class ListenReadChooseTrueFalseFirstOptionCallback(
    private val fragment: ListenReadChooseTrueFalseFragment
) :
    VoidCallback {
    override fun execute() {
        fragment.handleClick(0)
    }
}
