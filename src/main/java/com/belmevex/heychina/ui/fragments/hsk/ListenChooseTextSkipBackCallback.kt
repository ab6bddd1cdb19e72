/*
 * Adapts a VoidCallback to the fragment's skipBackAudio, calling it each time execute runs.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class ListenChooseTextSkipBackCallback(private val fragment: ListenChooseTextFragment) :
    VoidCallback {
    override fun execute() {
        fragment.skipBackAudio()
    }
}
