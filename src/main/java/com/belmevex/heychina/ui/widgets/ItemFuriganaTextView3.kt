/*
 * Wraps one FuriganaTextView in a wrap-content RelativeLayout and fills it once, at construction,
 * from the content string run through AppHelper.htlm2Furigana. Grammar items lose their paragraph
 * tags, turn blue and make the whole layout clickable, sending the stripped content to
 * grammarCallback. Bold items wrap the converted text in bold tags. Other items also turn newlines
 * into line breaks and [[ ]] markers into bold. The public setters only forward to the inner view.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.RelativeLayout

import com.belmevex.heychina.R
import com.belmevex.heychina.ui.widgets.hsk.FuriganaTextView
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class ItemFuriganaTextView3(
    context: Context,
    var content: String,
    private val isBold: Boolean,
    private val isGrammar: Boolean,
    private val grammarCallback: StringCallback?
) : RelativeLayout(context) {
    /**
     * Assigned in initUI, which the init block calls, so it is set before any public setter can
     * run.
     */
    private var fvTextView: FuriganaTextView? = null
    private var dp4 = AppHelper.convertDpToPixel(context, 4f).toInt()
    private var dp12 = AppHelper.convertDpToPixel(context, 12f).toInt()

    init {
        initUI()
    }

    private fun initUI() {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        fvTextView = FuriganaTextView(context)
        val l = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        fvTextView?.apply {
            layoutParams = l
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.textSize16))
            // Local copy of the content that the grammar branch may rewrite before conversion.
            var pinyin = this@ItemFuriganaTextView3.content
            setTextSpacing(dp4)
            setLineSpacing(20f)
            // Grammar items drop their paragraph tags; the stripped text is also what the click callback receives
            if (isGrammar) {
                pinyin = pinyin.replace("<p>", "").replace("</p>", "")
                this@ItemFuriganaTextView3.content = pinyin
            }
            if (isBold) {
                text = "<b>".plus(AppHelper.htlm2Furigana(pinyin).plus("</b>"))
            } else {
                // Newlines become <br> before conversion; afterwards any [[ and ]] left in the
                // converted text become <b> and </b>.
                text = AppHelper.htlm2Furigana(pinyin.replace("\n", "<br>")).replace("[[", "<b>").replace("]]", "</b>")
            }
            setTextColor(if (isGrammar) Color.BLUE else WidgetHelper.getResourceAttribute(context, R.attr.colorText))

            // Adds the inner view as this layout's only child.
            this@ItemFuriganaTextView3.addView(this)
        }

        if (isGrammar) {
            setOnClickListener {
                grammarCallback?.execute(content)
            }
        }
    }

    fun setTextColor(color: Int) {
        fvTextView?.setTextColor(color)
    }

    fun setTextSizePinyin(size: Float) {
        fvTextView?.setFuriganaSize(size)
    }

    fun setLineSpacing(size: Float) {
        fvTextView!!.setLineSpacing(size)
    }
}
