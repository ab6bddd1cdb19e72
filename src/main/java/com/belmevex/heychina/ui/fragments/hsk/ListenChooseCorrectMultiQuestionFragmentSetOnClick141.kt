/*
 * A click callback that only forwards to the fragment's playPauseAudio method, holding no state of
 * its own.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

class ListenChooseCorrectMultiQuestionFragmentSetOnClick141(private val fragment: ListenChooseCorrectMultiQuestionFragment) : VoidCallback{
    override fun execute() {
        fragment.playPauseAudio()
    }
}
