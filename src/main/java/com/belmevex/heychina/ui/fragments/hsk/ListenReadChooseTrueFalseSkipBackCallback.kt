/*
 * Adapts a VoidCallback to the true/false fragment's skipBackAudio, calling it each time execute
 * runs.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class ListenReadChooseTrueFalseSkipBackCallback(private val fragment: ListenReadChooseTrueFalseFragment) :
    VoidCallback {
    override fun execute() {
        fragment.skipBackAudio()
    }
}
