/*
 * Shows one meaning of a flashcard word. setupData fills the texts from a result, and
 * updateEllipsize compacts the card by capping line counts and hiding the example rows.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isInvisible

import com.belmevex.heychina.data.response_api.ResponseTheoryWord
import com.belmevex.heychina.databinding.ItemFlashcardVocabMeanBinding
import com.belmevex.heychina.utils.helper.WidgetHelper

import java.util.Locale

class FlashCardVocabMeanItemView (context: Context) : LinearLayout(context) {
    private val binding: ItemFlashcardVocabMeanBinding

    init {
        binding = ItemFlashcardVocabMeanBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setupData(result: ResponseTheoryWord.Data.Word.Result) {
        with(binding) {
            // The type label is hidden for every result.
            WidgetHelper.toGone(tvType)

            if (result.mean.isNotEmpty()) {
                // Only the first character changes, so "hello world" becomes "Hello world".
                tvMean.text = result.mean.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            } else {
                // Nothing in this class makes tvMean visible again once it is hidden.
                WidgetHelper.toGone(tvMean)
            }
            tvExample.text = result.content
            tvExampleMean.text = result.pinyin
        }
    }

    fun updateEllipsize(heightText: Int) {
        with(binding) {
            // Integer division: a height of 300 gives 3 lines, and any height under 90 gives 0.
            tvMean.maxLines = heightText/90
            tvMean.ellipsize = TextUtils.TruncateAt.END
            tvExample.maxLines = 1
            tvExample.ellipsize = TextUtils.TruncateAt.END
            tvExampleMean.maxLines = 1
            tvExampleMean.ellipsize = TextUtils.TruncateAt.END
            // isInvisible hides both example rows but keeps their layout space.
            tvExample.isInvisible = true
            tvExampleMean.isInvisible = true
        }
    }
}
