/*
 * A click callback that logs the question id under the tag check_reload, then calls
 * showPlaceLoading and initUI on the fragment, in that order.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.util.Log

import com.belmevex.heychina.utils.callback.VoidCallback

class ListenChooseCorrectMultiQuestionFragmentSetOnClick121(private val fragment: ListenChooseCorrectMultiQuestionFragment) : VoidCallback{
    override fun execute() {
        Log.d("check_reload", "id 4 = ${fragment.questionObject?.id}")
        fragment.showPlaceLoading()
        fragment.initUI()
    }
}
