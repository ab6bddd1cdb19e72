/*
 * Places children left to right and starts a new row when the next child, with its horizontal
 * margins, would pass the width inside the padding. `onMeasure` runs this wrap over the measured
 * children to size the view from the widest row and the summed row heights, unless a dimension is
 * EXACTLY. `onLayout` repeats the wrap against the actual width, keeps the rows in `lineViews` and
 * `lineHeights`, and positions children row by row. It then reports the row count and first row
 * height to `listener`. Every child's layoutParams are cast to MarginLayoutParams.
 */
package com.belmevex.heychina.presentation.widgets.hsk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import c3.FlowCallback2

class FlowLayout(context: Context,  attributeSet: AttributeSet) : ViewGroup(context,  attributeSet) {
    /**
     * Children grouped by row from the latest layout pass. It is cleared and rebuilt on every
     * `onLayout`.
     */
    private val lineViews = ArrayList<MutableList<View>>()
    /**
     * Height of each row, including vertical margins, at the same index as its row in `lineViews`.
     */
    private val lineHeights = ArrayList<Int>()
    var listener: FlowCallback2? = null

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        lineViews.clear()
        lineHeights.clear()
        val width = width
        var lineHeight = 0
        var lineWidth = 0
        // This local shadows the field; `this.lineViews` is the list of all rows.
        var lineViews: MutableList<View> = ArrayList()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // Fit test with an inner width of 300 and a row already 200 wide: a child of 80 with
            // 10+10 margins makes 300 and fits, while a child of 90 makes 310 and starts a new
            // row.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin <=
                width - paddingLeft - paddingRight
            ) {
                lineViews.add(child)
                lineWidth += childWidth + lp.leftMargin + lp.rightMargin
                lineHeight = lineHeight.coerceAtLeast(childHeight + lp.topMargin + lp.bottomMargin)
            } else {
                // Closes the current row and starts a new one holding this child. If the very
                // first child is already too wide, this records an empty row of height 0 before
                // it.
                lineHeights.add(lineHeight)
                this.lineViews.add(lineViews)
                lineWidth = 0
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin
                lineViews = ArrayList()
                lineWidth += childWidth + lp.leftMargin + lp.rightMargin
                lineViews.add(child)
            }
        }
        // The last row is added unconditionally. With no children, one empty row of height 0
        // remains.
        lineHeights.add(lineHeight)
        this.lineViews.add(lineViews)
        var left1 = paddingLeft
        var top1 = paddingTop
        for (i in 0 until this.lineViews.size) {
            lineViews = this.lineViews[i]
            lineHeight = lineHeights[i]
            for (j in 0 until lineViews.size) {
                val child = lineViews[j]
                // GONE children were counted when rows were built, but they are not laid out and
                // do not advance the x position.
                if (child.visibility == GONE) {
                    continue
                }
                val lp = child.layoutParams as MarginLayoutParams
                val lc = left1 + lp.leftMargin
                val tc = top1 + lp.topMargin
                val rc = lc + child.measuredWidth
                val bc = tc + child.measuredHeight
                child.layout(lc, tc, rc, bc)
                left1 += child.measuredWidth + lp.leftMargin + lp.rightMargin
            }
            left1 = paddingLeft
            // Rows stack directly by their recorded heights, with no extra spacing.
            top1 += lineHeight
        }
        getNumberLine()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        val selfWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val selfHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val count = childCount
        var lineWidth = 0
        var lineHeight = 0
        var totalWidth = 0
        var totalHeight = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            // Each child is measured against the parent's full specs; `measureChild` subtracts
            // this view's padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Same wrap rule as `onLayout`: a row breaks only when the total would exceed the
            // inner width, so an exact fit stays on the row.
            if (lineWidth + childWidth > selfWidth - paddingLeft - paddingRight) {
                totalWidth = totalWidth.coerceAtLeast(lineWidth)
                totalHeight += lineHeight
                lineHeight = childHeight
                lineWidth = childWidth
            } else {
                lineWidth += childWidth
                lineHeight = lineHeight.coerceAtLeast(childHeight)
            }
            // The final child closes the last row. With zero children the totals stay 0, and the
            // size is just the padding.
            if (i == count - 1) {
                totalWidth = totalWidth.coerceAtLeast(lineWidth)
                totalHeight += lineHeight
            }
        }
        val width: Int
        val height: Int
        // Only EXACTLY uses the given size. AT_MOST and UNSPECIFIED both take the content size,
        // even above an AT_MOST limit.
        if (modeWidth == MeasureSpec.EXACTLY) {
            width = selfWidth
        } else {
            width = totalWidth + paddingLeft + paddingRight
        }
        if (modeHeight == MeasureSpec.EXACTLY) {
            height = selfHeight
        } else {
            height = totalHeight + paddingTop + paddingBottom
        }
        setMeasuredDimension(width, height)
    }

    private fun getNumberLine() {
        if(listener!=null){
            // Called after every layout pass, with the number of rows and the first row's height,
            // or 0 when no rows were recorded.
            listener?.onLinesLaidOut(lineViews.size, if(lineHeights.isNotEmpty()) lineHeights.get(0) else 0)
        }
    }
}
