/*
 * Builds one column of an exam description table: a title chosen by the column index, a type label
 * taken from the first string, and a stack of rows for the remaining strings with thin dividers
 * between them. Call setData after construction; it sets the column width and then fills the
 * inflated layout through initUI.
 */
package com.belmevex.heychina.ui.widgets.hsk

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ItemViewDesPartBinding
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.android.material.textview.MaterialTextView
import kotlin.math.roundToInt

class ItemDesPartExam: LinearLayout {

    private lateinit var binding: ItemViewDesPartBinding

    constructor(context: Context): super(context) {
        binding = ItemViewDesPartBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The width is a third of widthScreen, so three columns side by side fill it; for example,
     * 1080 px gives 360 px per column. The list passed in is modified by initUI.
     */
    fun setData(index: Int, widthScreen: Int, listString: ArrayList<String>) {
        layoutParams = LayoutParams(widthScreen/3, ViewGroup.LayoutParams.WRAP_CONTENT)

        initUI(index, listString)
    }

    private fun initUI(index: Int, listString: ArrayList<String>) {

        // Only indexes 0, 1 and 2 set a title and divider visibility; any other index keeps the
        // inflated defaults. Index 2, the last column, hides both side dividers.
        when(index) {
            0 -> {
                binding.tvName.text = context.getString(R.string.hsk_exam_content)
                WidgetHelper.toGone(binding.viewLeft)
                WidgetHelper.toVisible(binding.viewRight)
            }
            1 -> {
                binding.tvName.text = context.getString(R.string.total_number_of_question)
                WidgetHelper.toGone(binding.viewLeft)
                WidgetHelper.toVisible(binding.viewRight)
            }
            2 -> {
                binding.tvName.text = context.getString(R.string.time)
                WidgetHelper.toGone(binding.viewLeft)
                WidgetHelper.toGone(binding.viewRight)
            }
        }

        // listString must have at least one element, or this throws. The first element becomes the
        // type label and is removed from the caller's list, so a second call with the same list
        // starts one element later.
        binding.tvType.text = listString[0]

        listString.removeAt(0)

        val height = AppHelper.convertDpToPixel(context, 1f)
        val widthItem = AppHelper.convertDpToPixel(context, 50f)

        // Rows are appended to layoutNamePart without clearing it first, so a repeated setData
        // adds more rows.
        listString.forEachIndexed { i, s ->
            val tv = MaterialTextView(context)
            tv.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, widthItem.roundToInt())
            tv.gravity = Gravity.CENTER
            tv.setTextColor(WidgetHelper.getResourceAttribute(tv.context, R.attr.colorText))
            tv.typeface = ResourcesCompat.getFont(tv.context, R.font.svn_avo)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

            tv.text = s
            // With ["Type", "A", "B", "C"], the rows are A, divider, B, divider, C. The index is
            // checked against the size after the removal, so no divider follows the last row.
            binding.layoutNamePart.addView(tv)

            // divider between items, except after the last one
            if (i != listString.size-1) {
                val view = View(context)
                view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height.roundToInt())
                view.setBackgroundColor(WidgetHelper.getResourceAttribute(view.context, R.attr.colorBackgroundChild))
                binding.layoutNamePart.addView(view)
            }
        }
    }
}
