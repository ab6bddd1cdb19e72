/*
 * A callback that calls audioUnSelected on the view holder it was given; if that holder is null,
 * execute does nothing.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.ui.adapters.ViewChooseVerticalAdapter
import com.belmevex.heychina.utils.callback.VoidCallback

class ListenChooseCorrectMultiQuestionFragmentStartPlayAudio2(private val item: ViewChooseVerticalAdapter.MyViewHolder?) : VoidCallback{
    override fun execute() {
        item?.audioUnSelected()
    }
}
