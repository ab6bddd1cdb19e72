/*
 * Shows one chosen word as a tappable chip. setChooseObject binds the word, picks a background
 * colour for night mode and sizes the text. A tap on the content reports the bound word's id
 * through removeListener.
 */
package com.belmevex.heychina.ui.widgets.layout

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.WordChooseObject
import com.belmevex.heychina.databinding.ItemWordChooseBinding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.getFontSizeBody
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible

class WordAnswerFlowView(context: Context) : FrameLayout(context) {
    private val preferenceHelper: SharedPreferenceHelper by lazy { SharedPreferenceHelper(context) }
    private val binding: ItemWordChooseBinding
    private var chooseObject: WordChooseObject? = null
    /**
     * Gets the bound word's id on tap, or 0 when the id is null. Nothing fires while no word is
     * bound.
     */
    var removeListener: IntCallback? = null
    private val rootActivity: Activity? by lazy { AppHelper.getActivity(context) }

    init {
        val inflater = LayoutInflater.from(context)
        binding = ItemWordChooseBinding.inflate(inflater, this, true)
        binding.viewContent.setOnClickListener {
            chooseObject?.let { word ->
                removeListener?.execute(word.id ?: 0)
            }
        }
    }

    fun getChooseObject(): WordChooseObject? {
        return chooseObject
    }

    val idItem: Int
        get() = chooseObject?.id ?: 0

    val word: String
        get() = chooseObject?.word ?: ""

    fun setChooseObject(chooseObj: WordChooseObject?) {
        chooseObject = chooseObj
        // A null object clears the stored reference, so idItem becomes 0 and word becomes empty,
        // but the views keep showing the previous word.
        if (chooseObj == null) return
        binding.viewContent.toVisible()
        val bgColor = if (preferenceHelper.isNightMode) R.color.colorYellow_2 else R.color.colorGreen_2
        binding.itemContent.setBackgroundColor(ContextCompat.getColor(context, bgColor))
        binding.tvWord.text = chooseObject?.word ?: ""

        updateFontSize()
    }

    fun updateFontSize(){
        // Font sizing needs an Activity resolved from the context; without one, the text size is
        // left unchanged.
        if (rootActivity == null) return
        // Body size at factor 1.4 plus two units per stored size step. For example, a body size of
        // 20 with a change of 2 gives 24.
        binding.tvWord.textSize = (rootActivity!!.getFontSizeBody(1.4f) + (preferenceHelper.getFontSizeChange() * 2)).toFloat()
    }

}
