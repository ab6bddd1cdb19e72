/*
 * Declares one callback that passes the clicked ResponseTheoryWord.Data.Word object itself rather
 * than its text, together with a position, a type and a VocabularyAdapter holder.
 */
package com.belmevex.heychina.utils.callback

import com.belmevex.heychina.data.response_api.ResponseTheoryWord
import com.belmevex.heychina.ui.adapters.VocabularyAdapter

interface VocabularyCallBack2 {
  fun execute(
    wordClick: ResponseTheoryWord.Data.Word,
    position: Int,
    type: Int,
    viewHolder: VocabularyAdapter.MyViewHolder
  )

}
