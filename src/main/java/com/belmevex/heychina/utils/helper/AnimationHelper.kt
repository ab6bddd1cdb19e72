/*
 * Wraps ViewPropertyAnimator moves of translation, scale and alpha, each ending in one callback.
 * All slides go through slideIn and slideOut, which take their offsets from the screen or view
 * size. The extension forms forward to the plain ones.
 */
package com.belmevex.heychina.utils.helper

import android.content.Context
import android.view.View
import android.view.animation.CycleInterpolator
import com.belmevex.heychina.utils.callback.VoidCallback

/**
 * Short view animations. Each one ends by running its callback, so steps can be chained; the
 * "In" animations make the view visible first, the "Out" ones leave its visibility to the caller.
 */
object AnimationHelper {

    /** A press effect: shrinks to [scale] and back, then runs [callback]; without a view only the callback runs. */
    fun scaleAnimation(view: View?, callback: VoidCallback?, scale: Float = 0.9f) {
        if (view == null) return callback?.execute() ?: Unit
        // Two 100 ms halves, so the callback runs about 200 ms after the tap.
        view.animate().scaleX(scale).scaleY(scale).setDuration(100).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction { callback?.execute() }.start()
        }.start()
    }

    @JvmName("scaleAnimationOf") fun View.scaleAnimation(callback: VoidCallback?) = scaleAnimation(this, callback)

    private fun slideIn(view: View, fromX: Float, fromY: Float, callback: VoidCallback?, duration: Long) {
        // Visibility, offset and alpha are set before animating, so no frame shows the view at its
        // final spot.
        view.visibility = View.VISIBLE
        view.translationX = fromX
        view.translationY = fromY
        view.alpha = 0f
        // A slide that ends after its screen was destroyed (a theme change recreates it) calls no one.
        view.animate().translationX(0f).translationY(0f).alpha(1f).setDuration(duration)
            .withEndAction { if (view.isAttachedToWindow) callback?.execute() }.start()
    }

    private fun slideOut(view: View, toX: Float, toY: Float, callback: VoidCallback?, duration: Long) {
        // The view stays offset and transparent afterwards; the caller must hide it, or reset
        // translation and alpha, before reuse.
        view.animate().translationX(toX).translationY(toY).alpha(0f).setDuration(duration)
            .withEndAction { if (view.isAttachedToWindow) callback?.execute() }.start()
    }

    private fun screenWidth(view: View) = view.resources.displayMetrics.widthPixels.toFloat()

    private fun screenHeight(view: View) = view.resources.displayMetrics.heightPixels.toFloat()

    fun leftIn(view: View, callback: VoidCallback?, duration: Long = 500) = slideIn(view, -screenWidth(view), 0f, callback, duration)

    fun rightIn(view: View, callback: VoidCallback?, duration: Long = 500) = slideIn(view, screenWidth(view), 0f, callback, duration)

    fun topIn(view: View, callback: VoidCallback?, duration: Long = 500) =
        slideIn(view, 0f, -view.height.coerceAtLeast(1) * 2f, callback, duration)

    /**
     * Starts a quarter of the screen height below, for example 600 px on a screen 2400 px tall.
     */
    fun bottomIn(view: View, callback: VoidCallback?, duration: Long = 500) =
        slideIn(view, 0f, screenHeight(view) / 4, callback, duration)

    fun leftOut(view: View, callback: VoidCallback?, duration: Long = 500) = slideOut(view, -screenWidth(view), 0f, callback, duration)

    /**
     * The JVM name avoids a clash with leftOut(View, VoidCallback, Long), which this extension
     * would otherwise compile to.
     */
    @JvmName("leftOutOf") fun View.leftOut(callback: VoidCallback?, duration: Long = 500) = leftOut(this, callback, duration)

    @JvmName("rightInOf") fun View.rightIn(callback: VoidCallback?, duration: Long = 500) = rightIn(this, callback, duration)

    fun bottomOut(view: View, callback: VoidCallback?, duration: Long = 500) =
        slideOut(view, 0f, screenHeight(view) / 4, callback, duration)

    fun fadeIn(view: View, callback: VoidCallback?, duration: Long = 500) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(duration).withEndAction { callback?.execute() }.start()
    }

    fun fadeOut(view: View, callback: VoidCallback?, duration: Long = 300) {
        view.animate().alpha(0f).setDuration(duration).withEndAction {
            // Alpha goes back to 1 at the end, so the callback must hide the view or it shows
            // again.
            view.alpha = 1f
            callback?.execute()
        }.start()
    }

    /** Shakes a field that holds a wrong entry, then runs [callback]. */
    fun shakeAnimation(context: Context?, view: View, callback: VoidCallback?) {
        // 8 dp in pixels, for example 24 px at density 3.
        val distance = 8 * (context ?: view.context).resources.displayMetrics.density
        // CycleInterpolator(4) swings the view back and forth four times over 400 ms.
        view.animate().translationX(distance).setInterpolator(CycleInterpolator(4f)).setDuration(400).withEndAction {
            view.translationX = 0f
            // view.animate() returns the same animator each time, so the cycle interpolator would
            // otherwise carry into the view's next animation.
            view.animate().interpolator = null
            callback?.execute()
        }.start()
    }
}
