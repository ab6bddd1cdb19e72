// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served by the registry): an image
// view that the user can zoom with two fingers (1x to 4x) and pan with one.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val zoom = Matrix()
    private var scale = 1f

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Pinch zoom stops at 4x here; PhotoView's default maximum is 3x, and it also zooms on
            // double tap, which this stub lacks.
            val factor = (scale * detector.scaleFactor).coerceIn(1f, 4f) / scale
            scale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoom()
            return true
        }
    })

    private val panner = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (scale <= 1f) return false
            // Pans without bounds, unlike PhotoView, which keeps the image's edges at the view's.
            zoom.postTranslate(-dx, -dy)
            applyZoom()
            return true
        }
    })

    private fun applyZoom() {
        if (scale <= 1f) zoom.reset()
        val m = Matrix(imageMatrix0())
        m.postConcat(zoom)
        scaleType = ScaleType.MATRIX
        imageMatrix = m
    }

    /** The fit-centre matrix of the drawable in this view. */
    private fun imageMatrix0(): Matrix {
        val d = drawable ?: return Matrix()
        return Matrix().apply {
            setRectToRect(
                android.graphics.RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                android.graphics.RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaler.onTouchEvent(event)
        panner.onTouchEvent(event)
        return true
    }
}
