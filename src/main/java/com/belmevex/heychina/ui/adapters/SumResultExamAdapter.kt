/*
 * Binds one summary card per section result: a title picked by the result's type, its total
 * correct count with a percentage and progress view, and one row per sub-result built in code.
 * onBindViewHolder reads listObject1 by position and walks that entry's listObjectResult2 twice,
 * first to add up totals and then to build each row. Every row holds a name, a percentage, a
 * correct/total count and a bar whose fill is added only after layout has measured the bar.
 * Tapping the detail text plays a scale animation and then reports the entry's type through
 * itemClick.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ObjectResult1
import com.belmevex.heychina.databinding.ItemSumAnswerExanBinding
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper

/**
 * listObject1 is read on every bind and for the item count. When itemClick is null, tapping the
 * detail text still animates but nothing is reported.
 */
class SumResultExamAdapter(
    val context: Context,
    private val listObject1: ArrayList<ObjectResult1>,
    val itemClick: IntCallback?
) : RecyclerView.Adapter<SumResultExamAdapter.MyViewHolder>() {

    /**
     * Resolves colours, dp-to-pixel sizes, the font and the bar drawables once per inflated view,
     * so each bind and each built row reuses them. The drawables act as templates; rows attach
     * copies made through their constant state.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding1 = ItemSumAnswerExanBinding.bind(view)
        val colorRed2 = ContextCompat.getColor(view.context, R.color.colorRed_2)
        val colorGreen6 = ContextCompat.getColor(view.context, R.color.colorGreen_6)
        val dp8 = AppHelper.convertDpToPixel(8, view.context)
        val dp12 = AppHelper.convertDpToPixel(12, view.context)
        val dp80 = AppHelper.convertDpToPixel(80, view.context)
        val dp120 = AppHelper.convertDpToPixel(120, view.context)
        var typeface: Typeface? = ResourcesCompat.getFont(view.context, R.font.svn_avo)
        var bgButtonGray8: Drawable? =
            ContextCompat.getDrawable(view.context, R.drawable.bg_gray_fill_dp8)
        var bgButtonGreen8: Drawable? =
            ContextCompat.getDrawable(view.context, R.drawable.bg_green_fill_dp8)
        var bgButtonRed8: Drawable? =
            ContextCompat.getDrawable(view.context, R.drawable.custom_background_red_8dp)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_sum_answer_exan, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Binding is skipped entirely for a position outside the list.
        if (position < itemCount) {
            val result = listObject1[position]
            // A type other than 0, 1 or 2 leaves tvKindParent unchanged, so a recycled holder
            // would keep the previous item's title.
            when (result.type) {
                0 -> {
                    holder.binding1.tvKindParent.text =
                        context.getString(R.string.title_listening_practice)
                }

                1 -> {
                    holder.binding1.tvKindParent.text =
                        context.getString(R.string.title_reading_practice)
                }

                2 -> {
                    holder.binding1.tvKindParent.text =
                        context.getString(R.string.title_writing_practice)
                }
            }
            val listResult2 = result.listObjectResult2
            var numberTotal = 0
            var numberCurrent = 0
            // A null sub-result list leaves both totals at zero.
            listResult2?.forEach {
                numberTotal += it.quesTotal
                numberCurrent += it.quesCorrect
            }
            // Integer division truncates: 7 correct out of 9 gives 700 / 9 = 77. A zero total
            // yields 0 instead of dividing by zero.
            val percent = if (numberTotal > 0) numberCurrent * 100 / numberTotal else 0
            holder.binding1.apply {
                tvNumberCorrectParent.text =
                    "${context.getString(R.string.correct_ratio)}: $numberCurrent/$numberTotal"
                process.apply {
                    setProgressColor(
                        holder.colorRed2,
                        holder.colorGreen6,
                        holder.colorGreen6
                    )
                    setProgressWidth(10)
                    setProgress(percent, true)
                    showProgressText(false)
                }
                txtProcess.text = "$percent%"
            }
            // Holders are recycled, so rows from an earlier bind must be removed first. Without
            // this, rows would pile up on each rebind.
            holder.binding1.lineContent.removeAllViews()
            listResult2?.forEach { it ->
                val dynamicRelativeLayout = RelativeLayout(context)
                // Each sub-result becomes its own RelativeLayout row inside lineContent, with a
                // 12dp gap above it.
                val marginLayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, holder.dp12, 0, 0)
                }
                dynamicRelativeLayout.layoutParams = marginLayoutParams

                val dynamicTextView1 = TextView(context)
                val textView1 = dynamicTextView1.apply {
                    val layoutParamsTxt = RelativeLayout.LayoutParams(
                        holder.dp120,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams = layoutParamsTxt
                    // The same resource ids are given to the views of every row. The layout rules
                    // only look them up among siblings of one row, so repeats across rows do not
                    // clash.
                    id = R.id.tv_kind_1
                    textSize = 15f
                    typeface = holder.typeface
                    // These kinds take their name from the V2 lookup
                    text =
                        if (it.idKind == "410003_1" || it.idKind == "410003_2" || it.idKind == "420003_1" || it.idKind == "420003_2" || it.idKind == "510002_1" || it.idKind == "510002_2")
                            AppHelper.getNameFromIdKindV2(context, it.idKind)
                        else
                            AppHelper.getNameFromIdKind(context, it.idKind)
                    setTextColor(Color.parseColor("#4A4C54"))
                }
                dynamicRelativeLayout.addView(textView1)

                val dynamicLinearLayout1 = LinearLayout(context)
                val linearLayout1 = dynamicLinearLayout1.apply {
                    // An 80dp box is pinned to the row's right edge and centred vertically.
                    // weightSum 2 splits it between the percentage and the count.
                    val layoutParamsTxt = RelativeLayout.LayoutParams(
                        holder.dp80,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                    }
                    id = R.id.line_percent_1
                    layoutParams = layoutParamsTxt
                    weightSum = 2f
                    orientation = LinearLayout.HORIZONTAL
                }
                dynamicRelativeLayout.addView(linearLayout1)

                val dynamicTextView2 = TextView(context)
                val textView2 = dynamicTextView2.apply {
                    // A zero width with weight 1 gives this text half of the 80dp box, and the
                    // count text below takes the other half.
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    id = R.id.tv_percent_1
                    typeface = holder.typeface
                    gravity = Gravity.CENTER
                    setTextColor(Color.parseColor("#4A4C54"))
                    // Same truncating rule as the card total: 2 of 3 shows 66%, and a zero total
                    // shows 0%.
                    val percent1 = if (it.quesTotal > 0) (it.quesCorrect * 100) / it.quesTotal else 0
                    text = "${percent1}%"
                }
                linearLayout1.addView(textView2)

                val dynamicTextView3 = TextView(context)
                val textView3 = dynamicTextView3.apply {
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    id = R.id.tv_number_correct_1
                    typeface = holder.typeface
                    gravity = Gravity.RIGHT
                    setTextColor(Color.parseColor("#4A4C54"))
                    text = "${it.quesCorrect}/${it.quesTotal}"
                }
                linearLayout1.addView(textView3)

                val dynamicRelative = RelativeLayout(context)
                dynamicRelative.apply {
                    // The bar track is 8dp tall and stretches between the name label and the
                    // percentage box, with 8dp margins on each side. The LEFT_OF and RIGHT_OF
                    // rules depend on those two ids having been set above.
                    val layoutParamsTxt = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        holder.dp8
                    ).apply {
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        setMargins(holder.dp8, 0, holder.dp8, 0)
                        addRule(RelativeLayout.LEFT_OF, linearLayout1.id)
                        addRule(RelativeLayout.RIGHT_OF, textView1.id)
                    }
                    // A fresh drawable per row keeps each bar's background its own instance.
                    background = holder.bgButtonGray8?.constantState?.newDrawable()
                    id = R.id.relative_progress
                    layoutParams = layoutParamsTxt
                }
                dynamicRelativeLayout.addView(dynamicRelative)

                // Recomputed here so the layout listener below captures this row's value.
                val percent1 = if (it.quesTotal > 0) it.quesCorrect * 100 / it.quesTotal else 0
                // Fill the bar once its width is known
                dynamicRelative.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener is removed before doing any work, so the fill is added
                        // once. Otherwise every later layout pass would stack another fill view
                        // onto the bar.
                        dynamicRelative.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // The fill width is the measured track width scaled by the percentage,
                        // e.g. 300 px at 45% gives 300 * 45 / 100 = 135 px. The height of -1 is
                        // MATCH_PARENT, so the fill spans the track's 8dp.
                        val dp = dynamicRelative.width.times(percent1) / 100
                        val view = View(context)
                        view.layoutParams = RelativeLayout.LayoutParams(dp, -1)
                        view.id = R.id.view_progess
                        // A score of 50% or more fills green and anything lower fills red, so 49%
                        // is red and 50% is green.
                        view.background =
                            (if (percent1 >= 50) holder.bgButtonGreen8 else holder.bgButtonRed8)
                                ?.constantState?.newDrawable()
                        dynamicRelative.addView(view)
                    }
                })
                holder.binding1.lineContent.addView(dynamicRelativeLayout)
            }
            // The click listener is replaced on every bind, so it captures the result bound now
            // rather than one from an earlier item.
            holder.binding1.txtDetail.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        // The section type (0, 1 or 2 above) is reported only after the scale
                        // animation's callback runs.
                        itemClick?.execute(result.type)
                    }
                }, 0.96f)
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts top-level section results only; the sub-results show up as rows inside each card.
        return listObject1.size
    }
}
