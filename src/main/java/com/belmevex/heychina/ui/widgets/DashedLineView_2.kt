/*
 * Draws the same centred dashed line as DashedLineView, but can be built from code with an
 * orientation and a colour. When an AttributeSet is given, its DividerView values still override
 * the defaults. The Paint is fixed in the constructor and reused by onDraw.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.belmevex.heychina.R

class DashedLineView_2 : View {
    private var orientation = 0
    private val mPaint: Paint

    /**
     * With null attrs every lookup returns its default, giving 15px dashes, 12px gaps and a 10px
     * stroke, oriented by type.
     */
    constructor(context: Context, type: Int, myColor: Int) : this(context, null, type, myColor)
    constructor(context: Context, attrs: AttributeSet?, type: Int, myColor: Int) : super(
        context,
        attrs
    ) {
        var color = myColor
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0)
        val strokeHeight: Int
        val strokeWidth: Int
        val strokeSpacing: Int
        try {
            strokeHeight = typedArray.getDimensionPixelSize(R.styleable.DividerView_dv_height, 12)
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.DividerView_dv_width, 15)
            strokeSpacing =
                typedArray.getDimensionPixelSize(R.styleable.DividerView_dv_dash_spacing, 10)
            // A colour of 0 is taken as none given and becomes colorGray_4, so fully transparent
            // black cannot be requested this way.
            if (color == 0) {
                color = context.resources.getColor(R.color.colorGray_4)
            }
            // type applies only when dv_orientation is absent from attrs.
            orientation = typedArray.getInt(R.styleable.DividerView_dv_orientation, type)
        } finally {
            typedArray.recycle()
        }
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.color = color
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = strokeSpacing.toFloat()
        // Dash length comes from dv_width and gap length from dv_height.
        mPaint.pathEffect =
            DashPathEffect(floatArrayOf(strokeWidth.toFloat(), strokeHeight.toFloat()), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        // The comparison reads the companion's mutable value, so changing ORIENTATION_HORIZONTAL
        // changes which views draw horizontally.
        if (orientation == ORIENTATION_HORIZONTAL) {
            canvas.drawLine(0f, 0.5f * height, width.toFloat(), 0.5f * height, mPaint)
        } else {
            canvas.drawLine(0.5f * width, 0f, 0.5f * width, height.toFloat(), mPaint)
        }
    }

    companion object {
        var ORIENTATION_HORIZONTAL = 0
        var ORIENTATION_VERTICAL = 1
    }
}
