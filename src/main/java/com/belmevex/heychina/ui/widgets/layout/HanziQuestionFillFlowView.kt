/*
 * Shows one answer slot of a fill-in question, filling a hanzi line and an optional pinyin line
 * from a HanziChooseObject according to the saved display preferences. Construction inflates the
 * layout and picks the theme colours from the night-mode flag. Assigning chooseObject fills the
 * slot or hides it. After preferences change, callers use updateShows to re-apply the hanzi and
 * pinyin flags to the current object, or updateFontSize to resize the text only. Every call reads
 * the flags fresh from one lazily created helper.
 */
package com.belmevex.heychina.ui.widgets.layout

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.databinding.ItemHanziQuestionFillBinding
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class HanziQuestionFillFlowView(context: Context) : FrameLayout(context) {

    private val binding: ItemHanziQuestionFillBinding =
        ItemHanziQuestionFillBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The helper is built on first use, which is the init block below, so it exists before any
     * setter or update call.
     */
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    init {
        // The pinyin line has its own view only when both flags are on; pinyin alone goes into
        // tvHanzi instead.
        binding.tvPinyin.visibility = if (preferenceHelper.isShowPinyin && preferenceHelper.isShowHanzi) VISIBLE else GONE
        // The fill and border colour resources swap together between night mode and day mode.
        binding.viewHide.background = DrawableHelper.rectangle(
            context,
            (if (preferenceHelper.isNightMode) R.color.colorYellow_3 else R.color.colorGreen_3),
            (if (preferenceHelper.isNightMode) R.color.colorAccent else R.color.colorPrimary),
            2f, 8f
        )
        binding.itemContent.setBackgroundColor(ContextCompat.getColor(context, if(preferenceHelper.isNightMode) R.color.colorYellow_2 else R.color.colorBackgroundChild_Day))
    }

    var chooseObject: HanziChooseObject? =null
        set(value) {
            field = value

            // Invisible rather than gone, so an empty slot keeps its size in the flow.
            if(value == null) {
                WidgetHelper.toInvisible(binding.viewContent)
            } else {
                WidgetHelper.toVisible(binding.viewContent)
                val showHanzi = preferenceHelper.isShowHanzi
                val showPinyin = preferenceHelper.isShowPinyin
                if (showPinyin && showHanzi) {
                    WidgetHelper.toVisible(binding.tvPinyin)
                    binding.tvHanzi.text = value.hanzi ?: ""
                    binding.tvPinyin.text = value.pinyin ?: ""
                    // The size grows 2 per step of fontSizeChange, so a value of 2 gives 20 for
                    // the hanzi and 17 for the pinyin.
                    binding.tvHanzi.textSize = preferenceHelper.fontSizeChange * 2 + 16f
                    binding.tvPinyin.textSize = preferenceHelper.fontSizeChange * 2 + 13f
                } else {
                    WidgetHelper.toGone(binding.tvPinyin)
                    // When the hanzi flag is off, this shows pinyin even if the pinyin flag is
                    // also off, so the slot is never left blank for a non-null object.
                    binding.tvHanzi.text = if(showHanzi){
                        value.hanzi ?: ""
                    } else {
                        value.pinyin ?: ""
                    }
                    binding.tvHanzi.textSize = preferenceHelper.fontSizeChange * 2 + 16f
                }
            }
        }

    /**
     * Repeats the setter's text logic but leaves viewContent visibility alone; with a null object
     * both lines get empty strings.
     */
    fun updateShows() {
        val showHanzi = preferenceHelper.isShowHanzi
        val showPinyin = preferenceHelper.isShowPinyin
        if (showPinyin && showHanzi) {
            WidgetHelper.toVisible(binding.tvPinyin)
            binding.tvHanzi.text = chooseObject?.hanzi ?: ""
            binding.tvPinyin.text = chooseObject?.pinyin ?: ""
            binding.tvHanzi.textSize = preferenceHelper.fontSizeChange * 2 + 16f
            binding.tvPinyin.textSize = preferenceHelper.fontSizeChange * 2 + 13f
        } else {
            WidgetHelper.toGone(binding.tvPinyin)
            binding.tvHanzi.text = if(showHanzi){
                chooseObject?.hanzi ?: ""
            } else {
                chooseObject?.pinyin ?: ""
            }
            binding.tvHanzi.textSize = preferenceHelper.fontSizeChange * 2 + 16f
        }
    }

    /**
     * When the pinyin line is hidden its size is left as it was, and updateShows sets it again
     * once the line is shown.
     */
    fun updateFontSize(){
        val showHanzi = preferenceHelper.isShowHanzi
        val showPinyin = preferenceHelper.isShowPinyin
        if (showPinyin && showHanzi) {
            binding.tvHanzi.textSize = preferenceHelper.fontSizeChange * 2 + 16f
            binding.tvPinyin.textSize = preferenceHelper.fontSizeChange * 2 + 13f
        } else {
            binding.tvHanzi.textSize = preferenceHelper.fontSizeChange * 2 + 16f
        }
    }
}
