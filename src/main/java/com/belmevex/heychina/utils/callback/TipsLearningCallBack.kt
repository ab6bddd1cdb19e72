/*
 * Declares a callback that passes a position, a nullable favorite flag and a TipsLearningAdapter
 * holder.
 */
package com.belmevex.heychina.utils.callback

import com.belmevex.heychina.ui.adapters.TipsLearningAdapter

interface TipsLearningCallBack {
    fun execute(pos: Int, isFavorite: Boolean?, viewHolder: TipsLearningAdapter.MyViewHolder)
}
