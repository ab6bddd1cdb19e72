/*
 * Draws one dashed line, horizontal or vertical, through the middle of the view. The init block
 * reads the DividerView attributes once, builds the only Paint from them and recycles the
 * TypedArray. onDraw reuses that Paint every frame, so any change in look goes through what init
 * puts into mPaint.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.belmevex.heychina.R

class DashedLineView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Init overwrites this, and any value other than ORIENTATION_HORIZONTAL draws a vertical line,
     * which is also the default when the attribute is absent.
     */
    private var orientation = 0
    private var mPaint: Paint

    override fun onDraw(canvas: Canvas) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            // A height of 20 puts the line at y = 10.
            canvas.drawLine(0f, 0.5f * height, width.toFloat(), 0.5f * height, mPaint)
        } else {
            canvas.drawLine(0.5f * width, 0f, 0.5f * width, height.toFloat(), mPaint)
        }
    }

    companion object {
        const val ORIENTATION_HORIZONTAL = 0
        const val ORIENTATION_VERTICAL = 1
    }

    init {
        var divideHeight: Int
        var divideWidth: Int
        var dashSpacing: Int
        var dashColor: Int
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0)
        try {
            divideHeight = typedArray.getDimensionPixelSize(R.styleable.DividerView_dv_height, 4)
            divideWidth = typedArray.getDimensionPixelSize(R.styleable.DividerView_dv_width, 10)
            dashSpacing =
                typedArray.getDimensionPixelSize(R.styleable.DividerView_dv_dash_spacing, 5)
            dashColor = typedArray.getColor(
                R.styleable.DividerView_dv_dash_color,
                ContextCompat.getColor(context, R.color.colorText_Day_2)
            )
            orientation =
                typedArray.getInt(R.styleable.DividerView_dv_orientation, ORIENTATION_VERTICAL)
        } finally {
            // Recycling in finally frees the array even if a lookup throws.
            typedArray.recycle()
        }
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.color = dashColor
        mPaint.style = Paint.Style.STROKE
        // dv_dash_spacing sets the stroke thickness, 5px by default.
        mPaint.strokeWidth = dashSpacing.toFloat()
        // Intervals are dash then gap: dv_width (10px default) is drawn, then dv_height (4px
        // default) is skipped.
        mPaint.pathEffect =
            DashPathEffect(floatArrayOf(divideWidth.toFloat(), divideHeight.toFloat()), 0f)
    }
}
