/*
 * A click callback that only forwards to the fragment's skipNextAudio method, holding no state of
 * its own.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

class ListenChooseCorrectMultiQuestionFragmentSetOnClick151(private val fragment: ListenChooseCorrectMultiQuestionFragment) : VoidCallback{
    override fun execute() {
        fragment.skipNextAudio()
    }
}
