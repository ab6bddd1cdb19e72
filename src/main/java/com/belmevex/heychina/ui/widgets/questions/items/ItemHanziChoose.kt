/*
 * Shows one answer choice as a tappable card whose text is Hanzi, pinyin or both, chosen from
 * stored preferences, with sizes derived from the stored font offset. A tap takes one of two paths
 * set by isTitleLoaiTu. When it is false, the card content is hidden and its audio played. When it
 * is true, a selection overlay is toggled and the audio played. Both paths then pass hanzi.id to
 * the listener. isHide and isChoose hold this state between taps, and showText resets the hidden
 * state. Callers can afterwards recolor, resize or shift the card through the public update
 * methods.
 */
package com.belmevex.heychina.ui.widgets.questions.items

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.databinding.ItemHanziChooseBinding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

@SuppressLint("ViewConstructor")
class ItemHanziChoose : RelativeLayout {
    private lateinit var binding: ItemHanziChooseBinding
    /**
     * Set by the first hideText and cleared by showText, so audio plays only on the first hide
     * after each show.
     */
    private var isHide: Boolean = false
    /**
     * Flipped on every tap in the isTitleLoaiTu path; getIsChoose reports it.
     */
    private var isChoose: Boolean = false
    private var isClickEnable = false
    var listener: IntCallback
    var hanzi: HanziChooseObject
    val id: String
    val isTitleLoaiTu: Boolean

    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    constructor(
        context: Context,
        hanzi: HanziChooseObject,
        id: String,
        isTitleLoaiTu: Boolean,
        listener: IntCallback
    ) : super(
        context
    ) {
        // Inflates with this view as parent and attaches it, so the card is a child of this
        // RelativeLayout.
        binding = ItemHanziChooseBinding.inflate(LayoutInflater.from(context), this, true)

        this.listener = listener
        this.hanzi = hanzi
        this.id = id
        this.isTitleLoaiTu = isTitleLoaiTu

        // Runs once at construction; updateShows and updateFontSize reapply the preferences later.
        loadText()

        binding.viewContent.setOnClickListener { e ->
            // clicks are ignored while isClickEnable is set
            if (isClickEnable) return@setOnClickListener

            if (!isTitleLoaiTu) {
                hideText()
            } else {
                isChoose = !isChoose
                if (!this.hanzi.audioUrl.isNullOrEmpty())
                    // Audio is played only when the resolved path from convertUrlData is
                    // non-empty.
                    AppHelper.convertUrlData(context, id, this.hanzi.audioUrl!!)
                        .let {
                            if (it.isNotEmpty()) {
                                AppHelper.playAudio(
                                    preferenceHelper.getVoiceMode(),
                                    it,
                                    null
                                )
                            }
                        }
                if (isChoose) {
                    // The overlay is sized to the tapped card's current width and height, so it
                    // covers it exactly.
                    binding.viewChoose.layoutParams.width = e.width
                    binding.viewChoose.layoutParams.height = e.height
                    WidgetHelper.toVisible(binding.viewChoose)
                } else {
                    WidgetHelper.toGone(binding.viewChoose)
                }
                // The listener fires on both select and deselect; callers must read getIsChoose to
                // tell which.
                this.hanzi.id?.let { this.listener.execute(it) }
            }
        }
    }

    fun setClickEnable(enable: Boolean) {
        isClickEnable = enable
    }

    fun getIsChoose(): Boolean {
        return isChoose
    }

    fun getViewContent(): CardView = binding.viewContent

    private fun hideText() {
        // Invisible rather than gone, so the card keeps its space and viewHide shows through in
        // its place.
        WidgetHelper.toInvisible(binding.viewContent)
        binding.viewHide.background =
            DrawableHelper.rectangle(
                context,
                if (preferenceHelper.isNightMode()) R.color.colorGray_2 else R.color.colorGray,
                20f
            )
        if (!isHide) {
            hanzi.audioUrl?.let {
                if (it.isNotEmpty())
                    AppHelper.convertUrlData(context, id, hanzi.audioUrl!!).let {
                        if (it.isNotEmpty()) {
                            AppHelper.playAudio(
                                preferenceHelper.getVoiceMode(),
                                it,
                                null
                            )
                        }
                    }
            }
            isHide = true
        }
        // Unlike the audio, the listener fires on every call, even when already hidden.
        hanzi.id?.let {
            listener.execute(it)
        }
    }

    fun showText() {
        WidgetHelper.toVisible(binding.viewContent)
        isHide = false
    }

    private fun loadText() {
        val isShowHanzi = preferenceHelper.isShowHanzi()
        val isShowPinYin = preferenceHelper.isShowPinyin()

        // Pinyin gets its own line only when both are enabled. Otherwise tvHanzi alone shows Hanzi
        // if enabled, else pinyin.
        if (isShowPinYin && isShowHanzi) {
            // Empty pinyin hides its line here, while updateShows makes it visible regardless.
            if (hanzi.pinyin.isNullOrEmpty()) {
                WidgetHelper.toGone(binding.tvPinyin)
            } else {
                WidgetHelper.toVisible(binding.tvPinyin)
            }
            binding.tvHanzi.text = hanzi.hanzi ?: ""
            binding.tvPinyin.text = hanzi.pinyin ?: ""
            // Each font step adds 2 sp-free units, so a change of 1 gives Hanzi 18 and pinyin 15.
            binding.tvHanzi.textSize = (16 + 2 * preferenceHelper.getFontSizeChange()).toFloat()
            binding.tvPinyin.textSize = (13 + 2 * preferenceHelper.getFontSizeChange()).toFloat()

        } else {
            WidgetHelper.toGone(binding.tvPinyin)
            // Falls back to an empty string when the chosen field is null.
            binding.tvHanzi.text = (if (isShowHanzi) hanzi.hanzi else hanzi.pinyin) ?: ""
            binding.tvHanzi.textSize = (16 + 2 * preferenceHelper.getFontSizeChange()).toFloat()
        }
    }

    fun updateShows() {
        val isShowHanzi = preferenceHelper.isShowHanzi()
        val isShowPinYin = preferenceHelper.isShowPinyin()

        if (isShowPinYin && isShowHanzi) {
            WidgetHelper.toVisible(binding.tvPinyin)
            binding.tvHanzi.text = hanzi.hanzi ?: ""
            binding.tvPinyin.text = hanzi.pinyin ?: ""
            binding.tvHanzi.textSize = (16 + 2 * preferenceHelper.getFontSizeChange()).toFloat()
            binding.tvPinyin.textSize = (13 + 2 * preferenceHelper.getFontSizeChange()).toFloat()

        } else {
            WidgetHelper.toGone(binding.tvPinyin)
            binding.tvHanzi.text = (if (isShowHanzi) hanzi.hanzi else hanzi.pinyin) ?: ""
            binding.tvHanzi.textSize = (16 + 2 * preferenceHelper.getFontSizeChange()).toFloat()
        }
    }

    fun updateFontSize() {
        val isShowHanzi = preferenceHelper.isShowHanzi()
        val isShowPinYin = preferenceHelper.isShowPinyin()

        if (isShowPinYin && isShowHanzi) {
            binding.tvHanzi.textSize = (16 + 2 * preferenceHelper.getFontSizeChange()).toFloat()
            binding.tvPinyin.textSize = (13 + 2 * preferenceHelper.getFontSizeChange()).toFloat()
        } else {
            binding.tvHanzi.textSize = (16 + 2 * preferenceHelper.getFontSizeChange()).toFloat()
        }
    }

    /**
     * 1 gives the primary color, 2 red, and any other value the accent color; text turns white in
     * every case.
     */
    fun itemIndexWrite(color: Int) {
        binding.viewContent.setCardBackgroundColor(
            ContextCompat.getColor(
                context, when (color) {
                    1 -> R.color.colorPrimary
                    2 -> R.color.colorRed
                    else -> R.color.colorAccent
                }
            )
        )
        binding.tvHanzi.setTextColor(ContextCompat.getColor(this.context, android.R.color.white))
        binding.tvPinyin.setTextColor(ContextCompat.getColor(this.context, android.R.color.white))
    }

    fun updateFontItem(isIncrease: Boolean) {
        // Adds 10 on top of the preference size, e.g. change 1 and increase gives Hanzi 28, pinyin
        // 25.
        val fontSize = if (isIncrease) 10 else 0
        binding.tvHanzi.textSize =
            (16 + 2 * preferenceHelper.getFontSizeChange() + fontSize).toFloat()
        binding.tvPinyin.textSize =
            (13 + 2 * preferenceHelper.getFontSizeChange() + fontSize).toFloat()
    }

    /**
     * Shifts the current top margin by 20 rather than setting it, so calls accumulate: a top of 0
     * becomes 40 after two calls with true.
     */
    fun updateMarginItem(isHasPinyin: Boolean) {
        (binding.viewContent.layoutParams as LayoutParams).setMargins(
            (binding.viewContent.layoutParams as LayoutParams).leftMargin,
            (binding.viewContent.layoutParams as LayoutParams).topMargin + if (isHasPinyin) 20 else -20,
            (binding.viewContent.layoutParams as LayoutParams).rightMargin,
            (binding.viewContent.layoutParams as LayoutParams).bottomMargin,
        )
    }
}
