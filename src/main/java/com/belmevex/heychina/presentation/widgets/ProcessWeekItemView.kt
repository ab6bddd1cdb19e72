/*
 * Shows one week's progress card. Construction inflates a layout, looks up four required children,
 * wraps them in a binding and paints the card and its border with rounded drawables. Callers then
 * set `text` and `progress`, whose setters push each value straight into the label and the bar.
 * `setSelect` switches the label font and the bar drawable between the active and inactive looks.
 */
package com.belmevex.heychina.presentation.widgets

import G2.WeekItemBinding
import M.DrawableResolver
import O.FontResolver
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import b1.ViewFinder
import com.belmevex.heychina.R
import k3.DrawableHelper

class ProcessWeekItemView(context: Context,  attrs: AttributeSet) : FrameLayout(context,  attrs) {
    private val binding: WeekItemBinding
    var text : String = ""
        set(value) {
            field = value
            (binding.textView as TextView).text = value
        }
    var progress: Int = 0
        set(value) {
            field = value
            (binding.progressBar as ProgressBar).progress = if(value>100) 100 else value
        }

    init {
        // The layout is inflated unattached and then added by hand, so `view` is the layout's own
        // root, which is later cast to ConstraintLayout for the binding.
        val view = LayoutInflater.from(context).inflate(2131493173, this, false)
        addView(view)
        // Each required child is found by id. A missing one throws a NullPointerException naming
        // the resource, so a layout mismatch fails at construction instead of on first use.
        val card = ViewFinder.findChildViewById(view, 2131297169) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297169))
        val bar = ViewFinder.findChildViewById(view, 2131297431) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297431))
        val label = ViewFinder.findChildViewById(view, 2131297908) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297908))
        val borderView = ViewFinder.findChildViewById(view, 2131298193)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131298193))
        binding = WeekItemBinding(view as ConstraintLayout, card, bar, label, borderView, 10)
        // The card and its border drawable are both given 30f, so the border's shape follows the
        // card's.
        card.background = DrawableHelper.createRoundedDrawable(context, R.color.c_222124, 30f)
        borderView.background = DrawableHelper.createStrokeDrawable(context, R.color.c_2D2764_040420, 1f, 30f)
    }
    /**
     * No selection state is stored. Each call sets both the font and the progress drawable from
     * `value` alone.
     */
    fun setSelect(value: Boolean){
        (binding.textView as TextView).typeface = FontResolver.getFont(if (value) R.font.inter_bold else R.font.inter_regular, context)
        (binding.progressBar as ProgressBar).progressDrawable = DrawableResolver.getDrawable(context, if (value) R.drawable.selector_active_process_week else R.drawable.selector_none_active_process_week)
    }
}
