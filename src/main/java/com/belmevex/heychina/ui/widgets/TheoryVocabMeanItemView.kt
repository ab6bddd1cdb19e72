/*
 * Shows one meaning entry: the e text underlined with a capital first letter, the m text and the
 * p_e text. Each of these is hidden when null or empty. A speaker button speaks e. setupData can
 * rebind the same view, because every field is set to either visible or gone on each call.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.text.HtmlCompat

import com.belmevex.heychina.data.model.WordDetailObject
import com.belmevex.heychina.databinding.ItemTheoryVocabMeanBinding
import com.belmevex.heychina.utils.helper.SpeakTextHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible

import java.util.Locale

class TheoryVocabMeanItemView : LinearLayout {

    constructor(context: Context) : super(context)

    /**
     * attachToParent is true, so the inflated layout becomes this view's child during
     * construction.
     */
    private val binding: ItemTheoryVocabMeanBinding =
        ItemTheoryVocabMeanBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupData(meanObject: WordDetailObject.DataObj.ResultObj) {
        binding.apply {
            if (meanObject.e.isNullOrEmpty()) {
                tvWord.toGone()
            } else {
                tvWord.toVisible()
                // Only the first character is titlecased in the default locale, so "apple" becomes
                // "Apple" before the <u> tags underline it.
                tvWord.text =
                    HtmlCompat.fromHtml(
                        "<u>${meanObject.e.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }}</u>",
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
            }
            if (meanObject.m.isNullOrEmpty()) {
                tvMean.toGone()
            } else {
                tvMean.toVisible()
                tvMean.text = meanObject.m
            }
            if (meanObject.p_e.isNullOrEmpty()) {
                tvPhonetic.toGone()
            } else {
                tvPhonetic.toVisible()
                tvPhonetic.text = meanObject.p_e
            }
            // Each tap creates a new SpeakTextHelper and passes e as captured at bind time, even
            // when tvWord is hidden.
            btnSpeaker.setOnClickListener {
                SpeakTextHelper().speakText(
                    context, meanObject.e, null
                )
            }
        }
    }
}
