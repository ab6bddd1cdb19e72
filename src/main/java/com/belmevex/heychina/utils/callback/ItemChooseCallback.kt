/*
 * Declares a callback that passes a position, its AdapterChoose holder and a check flag.
 */
package com.belmevex.heychina.utils.callback

import com.belmevex.heychina.ui.adapters.AdapterChoose

interface ItemChooseCallback {

    fun execute(position: Int, itemView: AdapterChoose.MyViewHolder, check:Boolean)

}
