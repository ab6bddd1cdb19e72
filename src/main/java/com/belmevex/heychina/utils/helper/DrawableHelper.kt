/*
 * Builds GradientDrawable backgrounds from colour resource ids and dp sizes. Every rectangle
 * overload funnels into the private shape builder, which converts dp to pixels with the screen
 * density, spreads the given radii over all eight corner values and fills transparent when no fill
 * colour is passed. The oval is built on its own and only sets a fill.
 */
package com.belmevex.heychina.utils.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat

/**
 * Plain shape backgrounds. Colours are resource ids; radii and stroke widths are in dp.
 */
class DrawableHelper {
    companion object {

        private fun dp(context: Context, value: Float) = value * context.resources.displayMetrics.density

        private fun shape(context: Context, fillRes: Int?, strokeRes: Int?, strokeWidth: Float, radii: FloatArray) =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // Radii repeat to fill all eight slots, so one value rounds every corner alike;
                // floatArrayOf(8f) at density 2 gives eight radii of 16px.
                cornerRadii = FloatArray(8) { dp(context, radii[it % radii.size]) }
                setColor(if (fillRes == null) Color.TRANSPARENT else ContextCompat.getColor(context, fillRes))
                // The width is truncated to whole pixels: 1.5dp at density 1.5 is 2.25px and draws
                // 2px.
                if (strokeRes != null) setStroke(dp(context, strokeWidth).toInt(), ContextCompat.getColor(context, strokeRes))
            }

        /**
         * Fill only, with no stroke, and the same radius on every corner.
         */
        fun rectangle(context: Context, colorRes: Int, radius: Float): GradientDrawable =
            shape(context, colorRes, null, 0f, floatArrayOf(radius))

        /** A border only, in [colorRes]. */
        fun rectangle(context: Context, colorRes: Int, strokeWidth: Float, radius: Float): GradientDrawable =
            shape(context, null, colorRes, strokeWidth, floatArrayOf(radius))

        fun rectangle(context: Context, fillRes: Int, strokeRes: Int, strokeWidth: Float, radius: Float): GradientDrawable =
            shape(context, fillRes, strokeRes, strokeWidth, floatArrayOf(radius))

        /** [radii] as GradientDrawable takes them: x and y of top-left, top-right, bottom-right, bottom-left. */
        fun rectangle(context: Context, colorRes: Int, radii: FloatArray): GradientDrawable =
            shape(context, colorRes, null, 0f, radii)

        fun rectangle(context: Context, fillRes: Int, strokeRes: Int, strokeWidth: Float, radii: FloatArray): GradientDrawable =
            shape(context, fillRes, strokeRes, strokeWidth, radii)

        fun oval(context: Context, colorRes: Int): GradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, colorRes))
        }
    }
}
