/*
 * Last step of the chain: IntroduceUnitAlphabetRv3Callback passes it to btnStart's bottomIn, and
 * it sets the fragment's isDoneAnimation flag to true.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.VoidCallback

class IntroduceUnitAlphabetDoneCallback(private val fragment: IntroduceUnitAlphabetFragment) :
    VoidCallback {
    override fun execute() {
        fragment.isDoneAnimation = true
    }
}
