/*
 * Shows one chosen answer as a tappable tile, with its hanzi and optionally its pinyin. Setting
 * chooseObject tints the tile by night mode, picks a one-line or two-line layout from the pinyin
 * and hanzi preferences, and sizes the text from the font step. updateShows and updateFontSize
 * re-apply the layout or only the sizes after a preference changes. A tap passes the object's id
 * to removeListener.
 */
package com.belmevex.heychina.ui.widgets.layout

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.databinding.ItemHanziChooseBinding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class HanziAnswerFlowView(context: Context) : FrameLayout(context) {

    /**
     * Inflated with attachToParent true, so the item layout becomes this frame's child as soon as
     * the view is built.
     */
    private val binding = ItemHanziChooseBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Preferences are read again on every render, so a changed toggle or font step shows only once
     * the setter or an update method runs again.
     */
    private val preferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    /**
     * Receives the tapped object's id, or 0 when that id is null.
     */
    var removeListener: IntCallback? = null

    init {
        // The lambda reads chooseObject at tap time, so taps before any object is set do nothing.
        binding.viewContent.setOnClickListener {
            chooseObject?.let {
                removeListener?.execute(it.id ?: 0)
            }
        }
    }

    var chooseObject: HanziChooseObject? = null
        set(value) {
            field = value
            if (value == null) return

            binding.apply {
                WidgetHelper.toVisible(viewContent)
                // Background is colorYellow_2 in night mode and colorGreen_2 otherwise.
                itemContent.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (preferenceHelper.isNightMode()) R.color.colorYellow_2 else R.color.colorGreen_2
                    )
                )

                preferenceHelper.apply {
                    // With both flags on and a non-empty pinyin, both lines are filled. With both
                    // flags on but empty or null pinyin, only hanzi shows. Otherwise the single
                    // line holds hanzi when its flag is on, else pinyin.
                    if (isShowPinyin() && isShowHanzi()) {
                        val pinyin = chooseObject?.pinyin
                        if (chooseObject != null && !pinyin.isNullOrEmpty()) {
                            WidgetHelper.toVisible(tvPinyin)
                            tvHanzi.text = value.hanzi ?: ""
                            tvPinyin.text = value.pinyin ?: ""

                            // Sizes are in sp and move two per font step, with pinyin always 3
                            // smaller; for example, step 2 gives hanzi 20 and pinyin 17.
                            tvHanzi.textSize = (2 * getFontSizeChange() + 16).toFloat()
                            tvPinyin.textSize = (2 * getFontSizeChange() + 13).toFloat()
                        } else {
                            WidgetHelper.toGone(tvPinyin)
                            tvHanzi.text = if (isShowHanzi()) value.hanzi ?: "" else value.pinyin ?: ""
                            tvHanzi.textSize = (2 * getFontSizeChange() + 16).toFloat()
                        }
                    } else {
                        WidgetHelper.toGone(tvPinyin)
                        tvHanzi.text = if (isShowHanzi()) value.hanzi ?: "" else value.pinyin ?: ""
                        tvHanzi.textSize = (2 * getFontSizeChange() + 16).toFloat()
                    }
                }
            }
        }

    /**
     * Falls back to 0 when no object is set or its id is null, the same fallback the tap handler
     * uses.
     */
    val idItem: Int
        get() = chooseObject?.id ?: 0

    val hanzi: String
        get() = chooseObject?.hanzi ?: ""

    /**
     * Repeats the setter's text layout for the current object but leaves tile visibility and
     * background alone. Does nothing when no object is set.
     */
    fun updateShows() {
        chooseObject?.let {
            binding.apply {
                preferenceHelper.apply {
                    if (isShowPinyin() && isShowHanzi()) {
                        val pinyin = chooseObject?.pinyin
                        if (chooseObject != null && !pinyin.isNullOrEmpty()) {
                            WidgetHelper.toVisible(tvPinyin)
                            tvHanzi.text = it.hanzi ?: ""
                            tvPinyin.text = it.pinyin ?: ""

                            tvHanzi.textSize = (2 * getFontSizeChange() + 16).toFloat()
                            tvPinyin.textSize = (2 * getFontSizeChange() + 13).toFloat()
                        } else {
                            WidgetHelper.toGone(tvPinyin)
                            tvHanzi.text = if (isShowHanzi()) it.hanzi ?: "" else it.pinyin ?: ""
                            tvHanzi.textSize = (2 * getFontSizeChange() + 16).toFloat()
                        }
                    } else {
                        WidgetHelper.toGone(tvPinyin)
                        tvHanzi.text = if (isShowHanzi()) it.hanzi ?: "" else it.pinyin ?: ""
                        tvHanzi.textSize = (2 * getFontSizeChange() + 16).toFloat()
                    }
                }
            }
        }
    }

    /**
     * Changes only sizes. When either flag is off, tvPinyin keeps its old size until the next full
     * render.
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
