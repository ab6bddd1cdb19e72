/*
 * Plays the sound named by a pair's first value through the fragment's audioCallBack; the second
 * value is ignored.
 */
package com.belmevex.heychina.ui.fragments

class PairAudioAction(private val fragment: IntroduceUnitAlphabetFragment) : (Pair<String, String>) -> Unit {
    override fun invoke(values: Pair<String, String>) {
        fragment.audioCallBack.execute(values.first)
    }
}
