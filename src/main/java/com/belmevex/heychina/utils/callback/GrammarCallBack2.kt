/*
 * Declares a callback that passes a position with its GrammarAdapter holder.
 */
package com.belmevex.heychina.utils.callback

import com.belmevex.heychina.ui.adapters.GrammarAdapter

interface GrammarCallBack2 {
  fun execute(position: Int,viewHolder: GrammarAdapter.MyViewHolder)
}
