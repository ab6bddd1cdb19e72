/*
 * Shows one answer choice as a card with an image, hanzi and optional pinyin, and reports taps to
 * an ItemSelectListener. The owner sets itemPos and itemObject, which loads the image and fills
 * the text according to the hanzi and pinyin preferences. isItemSelected recolors the card for the
 * current day or night mode. A tap first plays a shrink animation to 0.98 scale, and the listener
 * is called only from that animation's callback. updateShows and updateFontSize reapply the
 * preferences after they change.
 */
package com.belmevex.heychina.ui.widgets.questions.items

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ItemViewQuestion1Binding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible

class Question1ItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }
    private val binding = ItemViewQuestion1Binding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The base sizes of 17 and 14 grow by 2 for each step of the stored size change, so a
        // change of 1 gives 19 and 16. updateFontSize repeats this formula, so the two must be
        // changed together.
        binding.tvHanzi.textSize = 17f + (preferenceHelper.getFontSizeChange() * 2)
        binding.tvPinyin.textSize = 14f + (preferenceHelper.getFontSizeChange() * 2)
        binding.itemView.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // The listener gets the position, the audio address and the correctness flag.
                    // Without an object it gets an empty audio string and false.
                    itemSelectListener?.execute(itemPos, itemObject?.audio ?: "", itemObject?.isCorrectAnswer ?: false)
                }

            }, 0.98f)
        }
    }

    // Pinyin gets its own line only when both hanzi and pinyin are enabled
    private fun setData(hanzi: String, pinyin: String) {
        val isShowHanzi = preferenceHelper.isShowHanzi()
        val isShowPinyin = preferenceHelper.isShowPinyin()
        if (isShowHanzi && isShowPinyin) {
            binding.tvHanzi.text = hanzi
            binding.tvPinyin.toVisible()
            binding.tvPinyin.text = pinyin
        } else {
            binding.tvPinyin.toGone()
            // With neither option on, the pinyin is shown in the hanzi view.
            binding.tvHanzi.text = if (isShowHanzi) hanzi else pinyin
        }
    }

    fun updateShows() {
        // Does nothing until itemObject has been set.
        itemObject?.let {
            setData(it.hanzi, it.pinyin)
        }
    }

    fun updateFontSize() {
        binding.tvHanzi.textSize = 17f + (preferenceHelper.getFontSizeChange() * 2)
        binding.tvPinyin.textSize = 14f + (preferenceHelper.getFontSizeChange() * 2)
    }

    /**
     * Only passed back to the listener, so the owner must set it to tell the items apart.
     */
    var itemPos: Int = 0
    var itemObject: Question1ItemObject? = null
        set(value) {
            // Assigning null keeps the previous image and text on screen.
            field = value
            value?.let {
                Glide.with(context).load(AppHelper.convertUrlData(context, it.id, it.image)).into(binding.ivQuestion)
                setData(it.hanzi, it.pinyin)
            }
        }
    var isItemSelected = false
        set(value) {
            field = value
            // Selected cards use the night text color in both day and night modes.
            if (value) {
                binding.itemView.setCardBackgroundColor(ContextCompat.getColor(context, if (preferenceHelper.isNightMode()) R.color.colorAccent else R.color.colorPrimary))
                binding.tvHanzi.setTextColor(ContextCompat.getColor(context, R.color.colorText_Night))
                binding.tvPinyin.setTextColor(ContextCompat.getColor(context, R.color.colorText_Night))
            } else {
                binding.itemView.setCardBackgroundColor(ContextCompat.getColor(context, if (preferenceHelper.isNightMode()) R.color.colorBackgroundChild_Night else R.color.colorBackgroundChild_Day))
                binding.tvHanzi.setTextColor(ContextCompat.getColor(context,
                    if (!preferenceHelper.isNightMode()) R.color.colorText_Day else R.color.colorText_Night))
                binding.tvPinyin.setTextColor(ContextCompat.getColor(context,
                    if (!preferenceHelper.isNightMode()) R.color.colorText_Day else R.color.colorText_Night))
            }
        }
    /**
     * While this is null, taps still animate but report nothing.
     */
    var itemSelectListener: ItemSelectListener? = null

    class Question1ItemObject (
        val id: String,
        val image: String,
        val hanzi: String,
        val pinyin: String,
        val audio: String,
        val isCorrectAnswer: Boolean
    )

    interface ItemSelectListener {
        fun execute(itemSelect: Int, audioUrl: String, isCorrect: Boolean)
    }

}
