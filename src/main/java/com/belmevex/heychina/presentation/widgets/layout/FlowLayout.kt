/*
 * Lays children out left to right, wraps to a new line when the next child would pass the width
 * inside the padding, and starts a new line at each LineBreakItem. onMeasure runs this split to
 * size the view when it is not given an exact size. onLayout repeats the split on the final width,
 * records the lines and their heights, places the children, and reports the line count to the
 * callbacks.
 */
package com.belmevex.heychina.presentation.widgets.layout

import flowitems.LineBreakItem
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import flowcallbacks.FlowCallback
import flowcallbacks.FlowListener

class FlowLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    /**
     * Children of each line as split by the last onLayout; countLine and the callbacks read its
     * size.
     */
    private val lines: MutableList<MutableList<View>> = ArrayList()
    private var lineHeights = ArrayList<Int>()
    /**
     * Set on the first layout, so initListener fires only once.
     */
    var initialized = false
    var listener: FlowCallback? = null
    private var initListener : FlowCallback? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var lineHeight = 0
        var lineWidth = 0
        var layoutWidth = 0
        var layoutHeight = 0

        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val lp = MarginLayoutParams(child.measuredWidth, child.measuredHeight)
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // A LineBreakItem always starts a new line.
            if (lineWidth + childWidth > widthSize - paddingLeft - paddingRight || child is LineBreakItem) {
                layoutWidth = Math.max(layoutWidth, lineWidth)
                layoutHeight += lineHeight

                lineWidth = childWidth
                lineHeight = childHeight
            } else {
                lineWidth += childWidth
                lineHeight = Math.max(lineHeight, childHeight)
            }
            // The last child closes the open line, because no later child will take the wrap
            // branch.
            if (i == count - 1) {
                layoutWidth = Math.max(layoutWidth, lineWidth)
                layoutHeight += lineHeight
            }
        }

        // EXACTLY keeps the given size; in other modes the view uses its widest line and the
        // summed line heights, plus padding.
        widthSize = if (widthMode == MeasureSpec.EXACTLY) widthSize else layoutWidth + paddingLeft + paddingRight
        heightSize = if (heightMode == MeasureSpec.EXACTLY) heightSize else layoutHeight + paddingTop + paddingBottom
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        lines.clear()
        lineHeights.clear()

        val thisWidth: Int = width
        var lineHeight = 0
        var lineWidth = 0
        var lineViews: MutableList<View> = ArrayList()
        val cCount = childCount
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            val childW = child.measuredWidth
            val childH = child.measuredHeight
            val lp = MarginLayoutParams(childW, childH)
            // The break item closes the current line and sets the next line's starting height, but
            // it is never added to a line, so it is never laid out.
            if(child is LineBreakItem) {
                lineHeights.add(lineHeight)
                lines.add(lineViews)
                lineViews = mutableListOf()
                lineHeight = childH + lp.topMargin + lp.bottomMargin
                lineWidth = 0
            } else {
                if (lineWidth + childW + lp.leftMargin + lp.rightMargin > thisWidth - paddingLeft - paddingRight) {
                    lineHeights.add(lineHeight)
                    lines.add(lineViews)
                    lineHeight = childH + lp.topMargin + lp.bottomMargin
                    lineWidth = 0
                    lineViews = ArrayList()
                }
                lineWidth += childW + lp.leftMargin + lp.rightMargin
                lineHeight = Math.max(lineHeight, childH + lp.topMargin + lp.bottomMargin)
                lineViews.add(child)
            }
        }
        // The open line is always added, so lines holds at least one entry, even when there are no
        // children.
        lineHeights.add(lineHeight);
        lines.add(lineViews);

        var left = paddingLeft
        var top = paddingTop

        val lineCount = lines.size

        for (i in 0 until lineCount) {
            lineViews = lines.get(i)
            lineHeight = lineHeights.get(i)
            for (j in lineViews.indices) {
                val child = lineViews.get(j)
                // GONE children are skipped and take no horizontal space.
                if(child.visibility == GONE) {
                    continue
                }

                val lp = MarginLayoutParams(child.measuredWidth, child.measuredHeight)
                val lc = left + lp.leftMargin
                val tc = top + lp.topMargin
                val rc = lc + child.measuredWidth
                val bc = tc + child.measuredHeight

                child.layout(lc, tc, rc, bc)
                left += child.measuredWidth + lp.leftMargin + lp.rightMargin
            }
            left = paddingLeft
            top += lineHeight
        }

        // listener hears the line count after every layout, initListener only after the first.
        listener?.onCountChanged(lines.size)
        if(!initialized) {
            initialized = true
            initListener?.onCountChanged(lines.size)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    val countLine: Int
        get() = lines.size

    fun setListener(listener: FlowListener) {
    }

    /**
     * Must be set before the first layout; afterwards initialized is already true and this
     * callback never runs.
     */
    fun setOnInitializedSuccessfully(onInitializedSuccessfully: FlowCallback) {
        initListener = onInitializedSuccessfully
    }
}
