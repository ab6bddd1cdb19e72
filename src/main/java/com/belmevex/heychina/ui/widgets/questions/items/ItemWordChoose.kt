/*
 * Shows one word from a WordChooseObject that the user picks by tapping. A tap hides the word,
 * paints the placeholder behind it gray for day or night mode, and passes the word's id to the
 * IntCallback. The owner calls showText to reveal the word again. The font size is applied at
 * construction and again on each updateFontSize call.
 */
package com.belmevex.heychina.ui.widgets.questions.items

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.WordChooseObject
import com.belmevex.heychina.databinding.ItemWordChooseBinding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.AppHelper.getActivity
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.getFontSizeBody
import com.belmevex.heychina.utils.helper.WidgetHelper.toInvisible
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible

class ItemWordChoose(
    context: Context,
    var text: WordChooseObject,
    var listener: IntCallback
) : RelativeLayout(context) {

    private val binding = ItemWordChooseBinding.inflate(LayoutInflater.from(context), this, true)

    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }
    private val rootActivity by lazy { context.getActivity() }

    init {
        binding.apply {
            tvWord.text = text.word
            viewContent.setOnClickListener {
                hideText()
            }
        }
        updateFontSize()
    }

    // Hides the word, shows the placeholder behind it and reports the chosen word id
    private fun hideText() {
        binding.viewContent.toInvisible()
        binding.viewHide.background = DrawableHelper.rectangle(context, if (preferenceHelper.isNightMode()) R.color.colorGray_2 else R.color.colorGray, 20f)
        // When the id is null the word is still hidden, but no callback fires.
        text.id?.let { listener.execute(it) }
    }

    fun showText() {
        binding.viewContent.toVisible()
    }

    fun updateFontSize() {
        // If the context does not lead to an activity, the text keeps the size set in the layout.
        rootActivity?.let {
            // Each step of the stored size change adds 2, so a change of 3 adds 6 to the body size
            // scaled by 1.4.
            binding.tvWord.textSize = (it.getFontSizeBody(1.4f) + (preferenceHelper.getFontSizeChange() * 2)).toFloat()
        }
    }
}
