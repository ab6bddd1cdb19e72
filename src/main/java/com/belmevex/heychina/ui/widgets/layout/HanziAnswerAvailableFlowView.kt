/*
 * Renders one answer choice for a hanzi exercise as a tappable view. Assigning chooseObject takes
 * the text between the first "<p>" and the next "</p>", strips tags for display, and shows hanzi,
 * pinyin or both according to the stored preferences. The extracted text is kept in textHanzi and
 * handed to selectListener when the answer layout is tapped. updateShows re-renders the current
 * object after the show preferences change, and updateFontSize only rescales the text views. Both
 * read SharedPreferenceHelper on every call, so no preference value is cached between calls.
 */
package com.belmevex.heychina.ui.widgets.layout

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.databinding.ItemHanziAnswerAvailableBinding
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class HanziAnswerAvailableFlowView(context: Context) : FrameLayout(context) {
    /**
     * Inflated with attachToParent true, so the item layout becomes this FrameLayout's child.
     */
    private val binding =
        ItemHanziAnswerAvailableBinding.inflate(LayoutInflater.from(context), this, true)

    private val preferenceHelper: SharedPreferenceHelper by lazy { SharedPreferenceHelper(context) }

    private var isGrammar = false
    /**
     * Set only by the chooseObject setter and reported on a tap. It is "0" when hanzi is null and
     * "" when no "<p>"…"</p>" pair is found.
     */
    private var textHanzi: String = ""

    var selectListener: StringCallback? = null

    var chooseObject: HanziChooseObject? = null
        set(newVocabObject) {
            field = newVocabObject
            // Assigning null clears the object but leaves the previous texts on screen.
            newVocabObject ?: return

            val isShowHanzi = preferenceHelper.isShowHanzi()
            val isShowPinyin = preferenceHelper.isShowPinyin()
            val hanzi = newVocabObject.hanzi
            val audioUrl = newVocabObject.audioUrl
            var startIndex = 0
            var endIndex = 0

            // For hanzi "我<p>[是]</p>人", startIndex is 1 and endIndex is 7, and substring(1, 7) is
            // "<p>[是]", which becomes "是" once the brackets and the tag are removed. A missing tag
            // gives -1, which fails the range check and yields "".
            val copyAnswerText = when {
                hanzi != null -> {
                    startIndex = hanzi.indexOf("<p>")
                    endIndex = hanzi.indexOf("</p>", startIndex)
                    (if (startIndex in 0..<endIndex)
                        hanzi.substring(startIndex, endIndex).replace("[", "").replace("]", "")
                            .replace("<p>", "").replace("</p>", "")
                    else "")
                        .also {
                            if (it != "" && !audioUrl.isNullOrEmpty())
                                isGrammar = true
                        }
                }
                else -> "0"
            }
            textHanzi = copyAnswerText
            // The span is colored only when the extracted text equals audioUrl. Otherwise the
            // tag-stripped hanzi is shown plain, or null when hanzi is null.
            val text = if (!audioUrl.isNullOrEmpty() && copyAnswerText == newVocabObject.audioUrl) {
                val text = newVocabObject.hanzi?.replace(Regex("<.*?>"), "") ?: ""
                // the opening "<p>" tag is stripped, so the end index shifts by its length
                endIndex -= 3
                // Continuing the example, the stripped text is "我[是]人" and the span covers [1, 4),
                // the bracketed "[是]". The brackets stay in the displayed text.
                text.colorMyText(startIndex, endIndex, -65536)
            } else {
                newVocabObject.hanzi?.replace(Regex("<.*?>"), "")
            }

            when {
                // Both preferences on shows both rows. Otherwise only tvHanzi is used, holding the
                // hanzi or, when hanzi is hidden, the pinyin.
                isShowPinyin && isShowHanzi -> {
                    WidgetHelper.toVisible(binding.tvPinyin)
                    binding.tvHanzi.text = text
                    binding.tvPinyin.text = newVocabObject.pinyin?.replace(Regex("<.*?>"), "") ?: ""
                    // Sizes are in sp and grow by 2 per fontSizeChange step, so a step of 1 gives
                    // 18 for hanzi and 15 for pinyin.
                    binding.tvHanzi.textSize = (16 + (2 * preferenceHelper.fontSizeChange)).toFloat()
                    binding.tvPinyin.textSize =
                        (13 + (2 * preferenceHelper.fontSizeChange)).toFloat()
                }
                else -> {
                    WidgetHelper.toGone(binding.tvPinyin)
                    binding.tvHanzi.text = if (isShowHanzi) {
                        text
                    } else {
                        newVocabObject.pinyin?.replace(Regex("<.*?>"), "") ?: ""
                    }
                    binding.tvHanzi.textSize = (16 + (2 * preferenceHelper.fontSizeChange)).toFloat()
                }
            }
        }

    /**
     * Wraps the string in a SpannableString with one foreground color span over [startIndex,
     * endIndex). setSpan throws if that range is reversed or falls outside the string.
     */
    private fun String.colorMyText(
        startIndex: Int,
        endIndex: Int,
        textColor: Int
    ): Spannable {
        val spannable: Spannable = SpannableString(this)
        val colorSpan = ForegroundColorSpan(textColor)
        spannable.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    init {
        binding.layoutAnswer.setOnClickListener {
            // Taps made before any object is assigned are ignored.
            if (chooseObject != null)
                selectListener?.execute(textHanzi)
        }
    }

    /**
     * Repeats the setter's extraction and rendering but leaves textHanzi and isGrammar untouched.
     * A null hanzi makes both indices 0, so the range check fails and the extracted text is "".
     */
    fun updateShows() {
        chooseObject?.apply {
            val isShowHanzi = preferenceHelper.isShowHanzi()
            val isShowPinyin = preferenceHelper.isShowPinyin()
            val hanzi = hanzi
            val startIndex = hanzi?.indexOf("<p>") ?: 0
            var endIndex = hanzi?.indexOf("</p>", startIndex) ?: 0

            val copyAnswerText = if (startIndex in 0..<endIndex) {
                this.hanzi?.substring(startIndex, endIndex)
                    ?.replace("[", "")
                    ?.replace("]", "")
                    ?.replace("<p>", "")
                    ?.replace("</p>", "")
            } else ""
            val audioUrl = audioUrl
            val text = if (!audioUrl.isNullOrEmpty() && copyAnswerText == audioUrl) {
                val text = this.hanzi?.replace(Regex("<.*?>"), "") ?: ""
                endIndex -= 3
                text.colorMyText(startIndex, endIndex, -65536)
            } else {
                this.hanzi?.replace(Regex("<.*?>"), "")
            }

            when {
                isShowPinyin && isShowHanzi -> {
                    WidgetHelper.toVisible(binding.tvPinyin)
                    binding.tvHanzi.text = text
                    binding.tvPinyin.text = pinyin?.replace(Regex("<.*?>"), "") ?: ""
                    binding.tvHanzi.textSize = (16 + (2 * preferenceHelper.fontSizeChange)).toFloat()
                    binding.tvPinyin.textSize =
                        (13 + (2 * preferenceHelper.fontSizeChange)).toFloat()
                }
                else -> {
                    WidgetHelper.toGone(binding.tvPinyin)
                    binding.tvHanzi.text =
                        if (isShowHanzi) text
                        else pinyin?.replace(Regex("<.*?>"), "") ?: ""
                    binding.tvHanzi.textSize = (16 + (2 * preferenceHelper.fontSizeChange)).toFloat()
                }
            }
        }
    }

    /**
     * Only resizes the text views; their visibility and text stay as last rendered.
     */
    fun updateFontSize() {
        val isShowHanzi = preferenceHelper.isShowHanzi()
        when {
            preferenceHelper.isShowPinyin() && isShowHanzi -> {
                binding.tvHanzi.textSize = (16 + (2 * preferenceHelper.fontSizeChange)).toFloat()
                binding.tvPinyin.textSize = (13 + (2 * preferenceHelper.fontSizeChange)).toFloat()
            }
            else -> binding.tvHanzi.textSize = (16 + (2 * preferenceHelper.fontSizeChange)).toFloat()
        }
    }
}
