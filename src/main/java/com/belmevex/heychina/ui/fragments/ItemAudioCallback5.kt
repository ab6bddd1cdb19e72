/*
 * Binds one sound name to a VoidCallback and forwards it to the fragment's audioCallBack when
 * executed, so the shared playback path is used.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.VoidCallback

class ItemAudioCallback5(private val fragment: IntroduceUnitAlphabetFragment, private val value: String) : VoidCallback {
    override fun execute() {
        fragment.audioCallBack.execute(value)
    }
}
