/*
 * Adapts a VoidCallback to the fragment's skipNextAudio, calling it each time execute runs.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class ListenChooseTextSkipNextCallback(private val fragment: ListenChooseTextFragment) :
    VoidCallback {
    override fun execute() {
        fragment.skipNextAudio()
    }
}
