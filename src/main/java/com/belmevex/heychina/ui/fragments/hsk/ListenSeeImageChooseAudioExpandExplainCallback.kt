/*
 * Toggles the image fragment's explanation view by calling showExplain(1) when isExpandExplain is
 * true, else showExplain(2).
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class ListenSeeImageChooseAudioExpandExplainCallback(private val fragment: ListenSeeImageChooseAudioFragment) :
    VoidCallback {
    override fun execute() {
        fragment.run {
            showExplain(if (isExpandExplain) 1 else 2)
        }
    }
}
