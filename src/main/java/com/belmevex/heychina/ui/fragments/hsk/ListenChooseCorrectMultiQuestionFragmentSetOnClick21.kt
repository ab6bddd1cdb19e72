/*
 * A click callback that calls showExplain(0) on the fragment only while its isShowExplain flag is
 * true; otherwise it does nothing.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.VoidCallback

class ListenChooseCorrectMultiQuestionFragmentSetOnClick21(private val fragment: ListenChooseCorrectMultiQuestionFragment) :
    VoidCallback {
    override fun execute() {
        if(fragment.isShowExplain) {
            fragment.showExplain(0)
        }
    }

}
