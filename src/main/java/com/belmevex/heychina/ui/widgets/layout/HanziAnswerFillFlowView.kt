/*
 * Renders one fill-in answer tile for a hanzi exercise and reports its id when tapped. Assigning
 * chooseObject paints the tile with colors chosen by the night-mode preference and shows hanzi,
 * pinyin or both as stored, without stripping any tags. posSelected controls viewContent: it is
 * shown only when posSelected matches the object's id, and its empty click listener absorbs taps.
 * updateShows and updateFontSize re-render the text and its sizes from the current preferences.
 */
package com.belmevex.heychina.ui.widgets.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.databinding.ItemHanziAnswerFillBinding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class HanziAnswerFillFlowView(context: Context) : FrameLayout(context) {
    private val binding =
        ItemHanziAnswerFillBinding.inflate(LayoutInflater.from(context), this, true)

    private val preferenceHelper: SharedPreferenceHelper by lazy { SharedPreferenceHelper(context) }

    /**
     * Receives chooseObject.id when viewHide is tapped. Nothing is sent while the object or its id
     * is null.
     */
    var selectListener: IntCallback? = null
    var chooseObject: HanziChooseObject? = null
        set(newVocabObject) {
            field = newVocabObject
            newVocabObject ?: return

            // Colors are read from the night-mode preference on each assignment, so a theme change
            // takes effect only on the next assignment.
            binding.viewHide.background =
                DrawableHelper.rectangle(
                    context,
                    if (preferenceHelper.isNightMode()) R.color.colorYellow_3 else R.color.colorGreen_3,
                    if (preferenceHelper.isNightMode()) R.color.colorAccent else R.color.colorPrimary,
                    2f,
                    8f
                )
            binding.itemContent.setBackgroundColor(ContextCompat.getColor(
                context,
                if (preferenceHelper.isNightMode()) R.color.colorYellow_2 else R.color.colorBackgroundChild_Day
            ))
            val isShowHanzi = preferenceHelper.isShowHanzi()
            val isShowPinyin = preferenceHelper.isShowPinyin()

            when {
                isShowPinyin && isShowHanzi -> {
                    // In the combined mode the pinyin row is hidden when pinyin is null, whereas
                    // updateShows shows it unconditionally.
                    if (newVocabObject.pinyin == null) WidgetHelper.toGone(binding.tvPinyin)
                    else WidgetHelper.toVisible(binding.tvPinyin)
                    binding.tvHanzi.text = newVocabObject.hanzi ?: ""
                    binding.tvPinyin.text = newVocabObject.pinyin ?: ""
                    // Same sizing rule as updateFontSize: 16 and 13 sp plus 2 sp per
                    // fontSizeChange step.
                    binding.tvHanzi.textSize = (16 + (2 * preferenceHelper.fontSizeChange)).toFloat()
                    binding.tvPinyin.textSize =
                        (13 + (2 * preferenceHelper.fontSizeChange)).toFloat()
                }
                else -> {
                    WidgetHelper.toGone(binding.tvPinyin)
                    binding.tvHanzi.text =
                        if (isShowHanzi) newVocabObject.hanzi ?: "" else newVocabObject.pinyin ?: ""
                    binding.tvHanzi.textSize = (16 + (2 * preferenceHelper.fontSizeChange)).toFloat()
                }
            }
        }

    /**
     * -1 means no selection. Visibility is recomputed only when this is assigned, so assign it
     * after chooseObject. With id 3, posSelected 3 shows viewContent, and any other value makes it
     * INVISIBLE while keeping its space. A null object or id leaves the visibility unchanged.
     */
    var posSelected = -1
        set(value) {
            field = value
            chooseObject?.id?.let {
                binding.viewContent.visibility =
                    if (it == value) View.VISIBLE else View.INVISIBLE
            }
        }

    init {
        binding.viewHide.setOnClickListener { chooseObject?.id?.apply { selectListener?.execute(this) } }
        // swallow clicks on the selected overlay
        binding.viewContent.setOnClickListener {}
    }

    /**
     * Refreshes the text and its sizes only; the background colors and viewContent's visibility
     * keep their last state.
     */
    fun updateShows() {
        chooseObject?.apply {
            val isShowHanzi = preferenceHelper.isShowHanzi()
            val isShowPinyin = preferenceHelper.isShowPinyin()

            when {
                isShowPinyin && isShowHanzi -> {
                    WidgetHelper.toVisible(binding.tvPinyin)
                    binding.tvHanzi.text = hanzi ?: ""
                    binding.tvPinyin.text = pinyin ?: ""
                    binding.tvHanzi.textSize = (16 + (2 * preferenceHelper.fontSizeChange)).toFloat()
                    binding.tvPinyin.textSize =
                        (13 + (2 * preferenceHelper.fontSizeChange)).toFloat()
                }
                else -> {
                    WidgetHelper.toGone(binding.tvPinyin)
                    binding.tvHanzi.text = if (isShowHanzi) hanzi ?: "" else pinyin ?: ""
                    binding.tvHanzi.textSize = (16 + (2 * preferenceHelper.fontSizeChange)).toFloat()
                }
            }
        }
    }

    /**
     * Only resizes the text views; pinyin visibility is not changed here.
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
