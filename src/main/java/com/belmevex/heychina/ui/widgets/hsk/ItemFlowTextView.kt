/*
 * Builds a tappable word tile from three parts: a gray backdrop sized to a card, the card itself,
 * and inside the card a container holding a furigana text view for Chinese content or a plain text
 * view otherwise. Everything is built once in init from the constructor arguments, and the public
 * methods afterwards only recolor or hide the card. A tap on the container reports the tile's
 * position through the callback. The state methods swap the card drawable and text colors to mark
 * the tile as correct or wrong.
 */
package com.belmevex.heychina.ui.widgets.hsk

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

/**
 * The views are filled from content only in init, so assigning content later changes what getText
 * returns but not the text shown.
 */
class ItemFlowTextView(private var con: Context,
                       var content: String,
                       val isChinese: Boolean,
                       val position: Int,
                       private val itemClick: IntCallback?) : RelativeLayout(con) {

    private var isBold: Boolean = true
    private var cardView: CardView? = null
    private var fvTextView: FuriganaTextView? = null
    private var textView: TextView? = null
    private var hide: Boolean = false

    init {
        initUI()
    }

    fun getText()= content

    private fun initUI() {

        this.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        // All values are in pixels. The card gets a 10dp top margin and 3dp on the other sides.
        val marginM = AppHelper.convertDpToPixel(3, context)
        val margin12 = AppHelper.convertDpToPixel(6, context)
        val margin14 = AppHelper.convertDpToPixel(10, context)
        val margin18 = AppHelper.convertDpToPixel(12, context)
        val marginL = AppHelper.convertDpToPixel(14, context)

        cardView = CardView(con)
        val paramCard = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        paramCard.setMargins(marginM, margin14, marginM, marginM)
        cardView!!.layoutParams = paramCard
        // The id has to be set before the ALIGN rules below use it; otherwise the backdrop would
        // not follow the card's bounds.
        cardView!!.id = R.id.id_item_card

        val view = View(con)
        val layoutParam = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        // background view matching the card bounds
        layoutParam.apply {
            addRule(ALIGN_LEFT, cardView!!.id)
            addRule(ALIGN_TOP, cardView!!.id)
            addRule(ALIGN_RIGHT, cardView!!.id)
            addRule(ALIGN_BOTTOM, cardView!!.id)
        }

        view.layoutParams = layoutParam
        view.background = ContextCompat.getDrawable(con, R.drawable.bg_gray7_8)

        // The backdrop is added before the card, so it is drawn beneath it and covers exactly the
        // card's area.
        this.addView(view)

        this.addView(cardView)

        cardView?.background = ContextCompat.getDrawable(con, R.drawable.custom_background_white_8dp)
        cardView!!.cardElevation = 0F

        val relativeCard = RelativeLayout(con)
        relativeCard.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Resolving selectableItemBackground with resolveRefs true gives a drawable resource id,
        // which provides the theme's press feedback on the container.
        val typedValue= TypedValue()
        con.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        relativeCard.setBackgroundResource(typedValue.resourceId)

        cardView!!.addView(relativeCard)

        if (isChinese) {
            fvTextView = FuriganaTextView(con)

            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.setMargins(margin18, margin12, margin18, margin12)
            params.addRule(CENTER_IN_PARENT)

            fvTextView!!.apply {
                layoutParams = params
                setLineSpacing(20F)
                setmTextSize(resources.getDimension(R.dimen.textSize16))

                // isBold starts as true, so the converted furigana markup is wrapped in bold tags.
                if(isBold){
                    setText("<b>${AppHelper.htlm2Furigana(content)}</b>")
                }else{
                    setText(AppHelper.htlm2Furigana(content))
                }

                setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )

                relativeCard.addView(fvTextView)
            }
        } else {
            textView = TextView(con)

            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.setMargins(marginL, margin14, marginL, margin14)
            params.addRule(CENTER_IN_PARENT)

            textView?.apply {
                layoutParams = params
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize6))
                text = content
                setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context,
                        R.attr.colorText
                    )
                )
                typeface = ResourcesCompat.getFont(context, R.font.svn_avo)
            }

            relativeCard.addView(textView)
        }

        // Clicks are handled by the inner container inside the card and pass the constructor's
        // position. If itemClick is null, a tap does nothing but still shows press feedback.
        relativeCard.setOnClickListener { itemClick?.execute(position) }
    }

    /**
     * Only the furigana view is recolored, so this has no effect on a non-Chinese tile, where
     * fvTextView is null.
     */
    fun setTextColor(color: Int) {
        fvTextView?.setTextColor(color)
    }

    /**
     * Both text views are set because only the one that matches isChinese exists; the null one is
     * skipped by the safe call.
     */
    fun setBackgroundGreen() {
        cardView?.background = ContextCompat.getDrawable(con, R.drawable.bg_green_v7_8)
        fvTextView?.setTextColor(ContextCompat.getColor(con, R.color.colorGreen_6))
        textView?.setTextColor(ContextCompat.getColor(con, R.color.colorGreen_6))
    }

    fun setBackgroundWrong() {
        cardView?.background = ContextCompat.getDrawable(con, R.drawable.bg_red_v7_8)
        fvTextView?.setTextColor(ContextCompat.getColor(con, R.color.colorRed))
        textView?.setTextColor(ContextCompat.getColor(con, R.color.colorRed))
    }

    /**
     * INVISIBLE keeps the card's space, so a surrounding flow layout does not re-wrap. The gray
     * backdrop is a separate sibling and stays visible, leaving an empty slot where the word was.
     */
    fun setHide(isHide: Boolean) {
        hide = isHide
        if (isHide) {
            cardView?.visibility = View.INVISIBLE
        } else {
            cardView?.visibility = View.VISIBLE
        }
    }
}
