/*
 * Declares one callback that passes text, a position, a type and a VocabularyAdapter holder.
 */
package com.belmevex.heychina.utils.callback

import com.belmevex.heychina.ui.adapters.VocabularyAdapter

interface VocabularyCallBack {
  fun execute(text: String, position: Int, type: Int, viewHolder: VocabularyAdapter.MyViewHolder)


}
