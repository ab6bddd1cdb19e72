/*
 * Writes a transliterated string list into the fragment's title entry at pos, clears its
 * requestAnalysis flag and refreshes that adapter row.
 */
package com.belmevex.heychina.ui.fragments.hsk

import com.belmevex.heychina.utils.callback.TransliteratorListCallback

internal class ListenChooseTextAnalysisCallback(private val fragment: ListenChooseTextFragment) :
    TransliteratorListCallback {
    override fun execute(list: ArrayList<String>, pos: Int) {
        fragment.run {
            val mLists = listTextTitle
            // A null list or a pos outside 0..size-1 is ignored; with size 3, pos 3 does nothing.
            if (mLists != null && pos < mLists.size && pos >= 0) {
                mLists[pos].listString = list
                mLists[pos].requestAnalysis = false
                adapterChooseTextAdapter?.setNewList(mLists, pos)
            }
        }
    }
}
