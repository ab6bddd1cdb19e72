/*
 * Click callback that calls the fragment's playPauseAudio each time it is executed.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

internal class SetOnClick331Callback(
    private val fragment: ListenSeeImageChooseTrueFalseFragment
) : VoidCallback {
    override fun execute() {
        fragment.playPauseAudio()
    }
}
