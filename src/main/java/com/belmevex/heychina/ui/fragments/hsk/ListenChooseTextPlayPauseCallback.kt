/*
 * Adapts a VoidCallback to the fragment's playPauseAudio, calling it each time execute runs.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class ListenChooseTextPlayPauseCallback(private val fragment: ListenChooseTextFragment) :
    VoidCallback {
    override fun execute() {
        fragment.playPauseAudio()
    }
}
