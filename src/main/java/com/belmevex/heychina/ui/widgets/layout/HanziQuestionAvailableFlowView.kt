/*
 * Shows a question item whose hanzi and pinyin carry colour-coded pieces. The setter strips the p
 * tags from each string through AppHelper and turns each tagged range into a coloured span. It
 * caches the results in textHanzi and textPinyin, then fills one or two lines from the pinyin and
 * hanzi preferences. updateShows reuses those cached spannables after a preference change, and
 * updateFontSize re-applies only text sizes.
 */
package com.belmevex.heychina.ui.widgets.layout

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.databinding.ItemHanziQuestionAvailableBinding
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class HanziQuestionAvailableFlowView(context: Context) : FrameLayout(context) {

    private val binding =
        ItemHanziQuestionAvailableBinding.inflate(LayoutInflater.from(context), this, true)
    private val preferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    /**
     * Assigned only in the setter for a non-null value. updateShows reads them only while
     * chooseObject is non-null, so they are set by then.
     */
    private lateinit var textHanzi: Spannable
    private lateinit var textPinyin: Spannable

    var chooseObject: HanziChooseObject? = null
        set(value) {
            field = value
            if (value == null) return

            // The helper returns a pair: first becomes the plain text and second is a list of
            // start/end ranges. A null hanzi gives empty text and no spans.
            val listHanziP =
                value.hanzi?.let { AppHelper.getListPositionTagAngRemoveTag(it, "<p>", "</p>") }
            textHanzi = SpannableString(listHanziP?.first ?: "")
            // Range k gets the colour from getResColorByIndexP(context, k), and pinyin uses the
            // same scheme, so the k-th tagged piece in both strings shares a colour.
            listHanziP?.second?.withIndex()?.forEach {
                textHanzi.setSpan(
                    ForegroundColorSpan(
                        AppHelper.getResColorByIndexP(context, it.index)
                    ),
                    it.value.first,
                    it.value.second,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            val listPinyinP =
                value.pinyin?.let { AppHelper.getListPositionTagAngRemoveTag(it, "<p>", "</p>") }
            textPinyin = SpannableString(listPinyinP?.first ?: "")
            listPinyinP?.second?.withIndex()?.forEach {
                textPinyin.setSpan(
                    ForegroundColorSpan(
                        AppHelper.getResColorByIndexP(context, it.index)
                    ),
                    it.value.first,
                    it.value.second,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            preferenceHelper.apply {
                // Unlike the answer tile, there is no empty-pinyin check here: with both flags on,
                // the pinyin line shows even when textPinyin is empty.
                if (isShowPinyin() && isShowHanzi()) {
                    binding.apply {
                        WidgetHelper.toVisible(tvPinyin)
                        tvHanzi.text = textHanzi
                        tvPinyin.text = textPinyin

                        // Hanzi is 2 × step + 16 sp and pinyin 3 sp smaller; for example, step 1
                        // gives 18 and 15.
                        tvHanzi.textSize = (2 * getFontSizeChange() + 16).toFloat()
                        tvPinyin.textSize = (2 * getFontSizeChange() + 13).toFloat()
                    }
                } else {
                    binding.apply {
                        WidgetHelper.toGone(tvPinyin)
                        // One line only: hanzi when its flag is on, otherwise the coloured pinyin.
                        tvHanzi.text = if (isShowHanzi()) textHanzi else textPinyin
                        tvHanzi.textSize = (2 * getFontSizeChange() + 16).toFloat()
                    }
                }
            }
        }

    /**
     * Rebuilds nothing; it swaps the cached spannables between one and two lines so the colours
     * survive toggling.
     */
    fun updateShows() {
        if (chooseObject != null) {
            preferenceHelper.apply {
                if (isShowPinyin() && isShowHanzi()) {
                    binding.apply {
                        WidgetHelper.toVisible(tvPinyin)
                        tvHanzi.text = textHanzi
                        tvPinyin.text = textPinyin

                        tvHanzi.textSize = (2 * getFontSizeChange() + 16).toFloat()
                        tvPinyin.textSize = (2 * getFontSizeChange() + 13).toFloat()
                    }
                } else {
                    binding.apply {
                        WidgetHelper.toGone(tvPinyin)
                        tvHanzi.text = if (isShowHanzi()) textHanzi else textPinyin
                        tvHanzi.textSize = (2 * getFontSizeChange() + 16).toFloat()
                    }
                }
            }
        }
    }

    /**
     * Sizes only. With either flag off, tvPinyin keeps its previous size.
     */
    fun updateFontSize() {
        preferenceHelper.apply {
            if (isShowPinyin() && isShowHanzi()) {
                binding.apply {
                    tvHanzi.textSize = (2 * getFontSizeChange() + 16).toFloat()
                    tvPinyin.textSize = (2 * getFontSizeChange() + 13).toFloat()
                }
            } else {
                binding.apply {
                    tvHanzi.textSize = (2 * getFontSizeChange() + 16).toFloat()
                }
            }
        }
    }
}
