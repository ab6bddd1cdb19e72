/*
 * Reports a tap on the second option by calling the fragment's handleClick with index 1.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class ListenReadChooseTrueFalseSecondOptionCallback(
    private val fragment: ListenReadChooseTrueFalseFragment
) :
    VoidCallback {
    override fun execute() {
        fragment.handleClick(1)
    }
}
