package com.belmevex.heychina.ui.widgets.hsk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.belmevex.heychina.utils.callback.IntegerDoubleCallback
import kotlin.math.max

/**
 * Lays out children from left to right, wrapping to a new line when the available width is exceeded.
 */
class FlowLayout : ViewGroup {

    /**
     * Notified at the end of every onLayout with the line count and the height of the first line.
     */
    private var flowCallback: IntegerDoubleCallback? = null
    /**
     * same method constructor of ViewGroup
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle)

    private val mAllViews: MutableList<MutableList<View>> = ArrayList()

    private val mLineHeight: MutableList<Int> = ArrayList()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width and height of the viewGroup itself
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)

        // store each line width and calculated max line width
        var lineWidth = 0
        var lineHeight = 0

        // store total height and max line width
        var height = 0
        var width = 0

        // get the number of childView
        val cCount = childCount

        for (i in 0 until cCount) {
            val child = getChildAt(i)
            // measure the width and height of child view
            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            // Every child must carry MarginLayoutParams; the cast throws ClassCastException
            // otherwise.
            val lp = child
                .layoutParams as MarginLayoutParams

            // MarginLayoutParams with leftMargin, rightMargin, topMargin, bottomMargin
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = (
                    child.measuredHeight + lp.topMargin + lp.bottomMargin)

            // enter a new line
            if (lineWidth + childWidth > sizeWidth - paddingLeft - paddingRight) {
                width = max(width, lineWidth)
                height += lineHeight
                // calculate next row, height and
                lineWidth = childWidth
                lineHeight = childHeight
            } else {
                // when don't enter a new line
                // calculate height of line
                lineHeight = max(lineHeight, childHeight)
                lineWidth += childWidth
            }

            // last item
            if (i == cCount - 1) {
                width = max(lineWidth, width)
                height += lineHeight
            }
        }

        width += paddingLeft+paddingRight
        height += paddingTop+paddingBottom

        // Only an EXACTLY spec is honoured. AT_MOST and UNSPECIFIED report the content size even
        // if it exceeds the spec size, e.g. 200 + 20 padding = 220 in the example above.
        val widthMode = if (modeWidth == MeasureSpec.EXACTLY) sizeWidth else width
        val heightMode = if (modeHeight == MeasureSpec.EXACTLY) sizeHeight else height

        // save the current measured width and height
        setMeasuredDimension(widthMode, heightMode)
    }

    /**
     * Line grouping is recomputed from measured sizes on every layout pass, so the lists are
     * cleared first to drop the previous pass's lines.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // clear the data of the old line
        mAllViews.clear()
        mLineHeight.clear()

        // get the width of view ViewGroup
        val width = width

        // line width, line height, location of each view
        var lineWidth = 0
        var lineHeight = 0

        // store each line views
        var lineViews: MutableList<View> = ArrayList()
        // get the number of childView
        val cCount = childCount
        // get line views in every line
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            val lp = child
                .layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            // enter a new line, get the height of line view, and width height of lineView
            // need to record the views of line
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width -paddingLeft-paddingRight) {
                // record the height of line, include the height of child
                mLineHeight.add(lineHeight)
                // record the view of line
                mAllViews.add(lineViews)
                // calculate next line, height
                lineHeight = (childHeight + lp.topMargin
                        + lp.bottomMargin)
                // calculate next line, width
                lineWidth = 0

                // start a new list for the views of the next line
                lineViews = ArrayList()
            }

            // calculate width of line
            lineWidth += childWidth.toInt() + lp.leftMargin + lp.rightMargin
            // calculate next line, the max height is height of child
            lineHeight = max(
                lineHeight,
                childHeight + lp.topMargin
                        + lp.bottomMargin
            )
            // record the child to the line
            lineViews.add(child)
        }
        // record the height and view of last line
        mLineHeight.add(lineHeight)
        // The final line is always appended, so mAllViews has at least one entry even with no
        // children.
        mAllViews.add(lineViews)

        var left = paddingLeft
        var top = paddingTop
        // the number of rows
        val lineNum = mAllViews.size
        for (i in 0 until lineNum) {
            val lineHeightParams = mLineHeight[i]
            // traverse the array of the view
            val views: List<View> = mAllViews[i]

            // final layout of your view
            for (j in views.indices) {
                val child = views[j]
                // GONE children are skipped only when positioning; the line grouping above still
                // counts their measured size.
                if (child
                        .visibility
                    == GONE
                ) {
                    continue
                }
                val lp = child
                    .layoutParams as MarginLayoutParams

                val lc = left + lp.leftMargin
                val tc = top + lp.topMargin
                val rc = lc + child.measuredWidth
                val bc = tc + child.measuredHeight

                // layout the view
                child.layout(lc, tc, rc, bc)
                // Advance past the child's full box, margins included, so the next child starts
                // after this one's right margin.
                left += child.measuredWidth + lp.leftMargin + lp.rightMargin
            }
            left = paddingLeft
            // Each line is advanced by its tallest child, vertical margins included.
            top += lineHeightParams
        }
        getNumberLine()
    }

    fun setListener(flowCallback: IntegerDoubleCallback?) {
        this.flowCallback = flowCallback
    }

    /**
     * Reports the number of lines and the first line's height including margins. With no children
     * that is 1 and 0.
     */
    private fun getNumberLine() {
        flowCallback?.execute(mAllViews.size, if (mLineHeight.isNotEmpty()) mLineHeight[0] else 0)
    }

}
