/*
 * ViewGroup that places children left to right and starts a new row when the next child would not
 * fit inside the padded width, or when the child is an EnterLineFlowView. onMeasure runs this row
 * breaking to size the group. onLayout repeats it, stores each row's views in mAllViews and each
 * row's height in mLineHeight, positions the children row by row, and then reports the row count
 * and the first row's height to the registered callbacks. countLine and getHeightLine read
 * whatever the latest layout pass stored, and return 0 unless an IntCallback has been set.
 */
package com.belmevex.heychina.ui.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.belmevex.heychina.utils.callback.FlowCallback
import com.belmevex.heychina.utils.callback.IntCallback

class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    // all views that added into ViewGroup
    private val mAllViews: MutableList<MutableList<View>> = ArrayList()

    // Height of every line
    private val mLineHeight: MutableList<Int> = ArrayList()

    private var flowCallback: IntCallback? = null
    private var flowHeightCallback: FlowCallback? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        // View group's width
        var mWidth = 0
        // View group's height
        var mHeight = 0
        // View line's width
        var lineWidth = 0
        var lineHeight = 0
        // view's count
        val cCount = this.childCount
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            // Measures each child against the group's own specs; measureChild takes the width and
            // height from the child's layout params and subtracts this group's padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // This object is built fresh from the measured size, so all four of its margins are 0
            // and childWidth equals measuredWidth.
            val lp = MarginLayoutParams(child.measuredWidth, child.measuredHeight)
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Example: with 300 px of inner width and a row already holding 120 + 100 px, a 90 px
            // child makes 310 and starts a new row. An EnterLineFlowView always starts one, and
            // here it counts as the first item of that new row.
            if (lineWidth + childWidth > sizeWidth - paddingLeft - paddingRight
                || child is EnterLineFlowView
            ) {
                // Can't display in a single line ->> next line
                mWidth = Math.max(mWidth, lineWidth)
                // temp lineWidth
                lineWidth = childWidth
                // record line's height
                mHeight += lineHeight
                // The new row's height starts from the child that opened it.
                lineHeight = childHeight
            } else {
                // increase line's width
                lineWidth += childWidth
                // get max line's height
                lineHeight = Math.max(lineHeight, childHeight)
            }
            // the last child
            if (i == cCount - 1) {
                // The last child closes the final row. With no children, mWidth and mHeight stay
                // 0, so a wrapped size is just the padding.
                mWidth = Math.max(lineWidth, mWidth)
                mHeight += lineHeight
            }
        }
        // Only EXACTLY uses the given size. AT_MOST and UNSPECIFIED both use content plus padding,
        // without clamping to sizeWidth.
        val width =
            if (modeWidth == MeasureSpec.EXACTLY) sizeWidth else mWidth + paddingLeft + paddingRight
        val height =
            if (modeHeight == MeasureSpec.EXACTLY) sizeHeight else mHeight + paddingTop + paddingBottom
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Both lists are rebuilt from scratch on every layout pass, so they always describe the
        // latest arrangement.
        mAllViews.clear()
        mLineHeight.clear()
        // Breaks rows using the width already assigned to this view, rather than the measure spec
        // used in onMeasure.
        val width = width
        var lineWidth = 0
        var lineHeight = 0
        // store line views
        var lineViews: MutableList<View> = ArrayList()
        val cCount = childCount
        // traverse views
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            val cWidth = child.measuredWidth
            val cHeight = child.measuredHeight
            val lp = MarginLayoutParams(cWidth, cHeight)

            //If need to linefeed
            if (child is EnterLineFlowView) {
                // record this line's height
                mLineHeight.add(lineHeight)
                // record all views in this line
                mAllViews.add(lineViews)
                // reset record line's width /Height
                lineWidth = 0
                // The marker is never added to any row, so it is never positioned by child.layout;
                // only its measured height seeds the new row's height. For example, children A,
                // marker, B give rows [A] and [B], and the second row is max(marker height, B
                // height) tall.
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin
                // reset views
                lineViews = ArrayList()
            }
            else if (lineWidth + cWidth + lp.leftMargin + lp.rightMargin
                > width - paddingLeft - paddingRight) {
                // record this line's height
                mLineHeight.add(lineHeight)
                // record all views in this line
                mAllViews.add(lineViews)
                // reset record line's width /Height
                lineWidth = 0
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin
                // reset views
                lineViews = ArrayList()
                // After the reset, the overflowing child becomes the first entry of the new row;
                // the max on the next line just keeps its own height.
                lineWidth += cWidth + lp.leftMargin + lp.rightMargin
                lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin)
                lineViews.add(child)
            }
            else{
                lineWidth += cWidth + lp.leftMargin + lp.rightMargin
                lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin)
                lineViews.add(child)
            }


        } // The last line also need to add
        // The final row is always added, even when it is empty. So after a layout mAllViews has at
        // least one entry, which is 1 row for no children. A leading marker or an oversized first
        // child adds an empty first row of height 0.
        mLineHeight.add(lineHeight)
        mAllViews.add(lineViews)
        var left = paddingLeft
        var top = paddingTop
        // the number of line
        val lineNum = mAllViews.size
        for (i in 0 until lineNum) {
            // this line's views and height
            lineViews = mAllViews[i]
            lineHeight = mLineHeight[i]
            for (j in lineViews.indices) {
                val child = lineViews[j]
                // GONE children get no position but were still counted in the row widths and
                // heights above.
                if (child.visibility == GONE) {
                    continue
                }
                val lp = MarginLayoutParams(child.measuredWidth, child.measuredHeight)
                val lc = left + lp.leftMargin
                val tc = top + lp.topMargin
                val rc = lc + child.measuredWidth
                val bc = tc + child.measuredHeight
                // Each child is placed at its measured size; the left edge advances by that width
                // within the row.
                child.layout(lc, tc, rc, bc)
                left += child.measuredWidth + lp.leftMargin + lp.rightMargin
            }
            left = paddingLeft
            // Rows stack by their recorded heights, which are the tallest child in each row or the
            // marker's height.
            top += lineHeight
        }
        // The callbacks fire on every layout pass, not only when the row count changes.
        getNumberLine()
    }

    /**
     * Children inflated from XML get MarginLayoutParams, and measureChild reads their width and
     * height from those params.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }


    private fun getNumberLine() {
        if (flowCallback != null)
            flowCallback?.execute(mAllViews.size)
        if (flowHeightCallback != null){
            // Only the first row's height is reported, not the tallest row's.
            val lineHeight = if(mLineHeight.isNotEmpty()) mLineHeight[0] else 0
            flowHeightCallback?.execute(mAllViews.size, lineHeight)
        }
    }

    /**
     * Each overload fills its own slot, and passing null clears it. This IntCallback slot also
     * decides whether countLine and getHeightLine return real values.
     */
    fun setListener(flowCallback: IntCallback?) {
        this.flowCallback = flowCallback
    }

    fun setListener(flowCallback: FlowCallback?) {
        this.flowHeightCallback = flowCallback
    }

    val countLine: Int
        get() = if (flowCallback != null) mAllViews.size else 0

    /**
     * Returns the first row's height from the last layout. It is 0 before any layout or when no
     * IntCallback is set.
     */
    fun getHeightLine(): Int {
        return if (flowCallback != null) {
            if (mLineHeight.isNotEmpty()) mLineHeight[0] else 0
        } else 0
    }
}
