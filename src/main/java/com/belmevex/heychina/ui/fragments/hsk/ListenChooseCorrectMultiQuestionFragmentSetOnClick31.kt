/*
 * A click callback that calls showExplain with 1 when the fragment's isExpandExplain is true and
 * with 2 when it is false.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

class ListenChooseCorrectMultiQuestionFragmentSetOnClick31(private val fragment: ListenChooseCorrectMultiQuestionFragment) :
    VoidCallback {
    override fun execute() {
        fragment.showExplain(if(fragment.isExpandExplain)1 else 2)
    }
}
