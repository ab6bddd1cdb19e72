/*
 * Collects stateless UI helpers on one singleton: click wiring, navigation, plain and styled
 * toasts, visibility toggles, and screen and bar measurements. Font sizes chain through
 * getDimensionsScreen, take the shorter side, convert it to dp with AppHelper, then divide it. The
 * extension forms serve Kotlin callers, and the @JvmName wrappers at the end expose a subset that
 * takes the receiver as the first argument. No state is kept between calls.
 */
package com.belmevex.heychina.utils.helper

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import androidx.appcompat.R

import io.github.muddz.styleabletoast.StyleableToast

object WidgetHelper {

    /**
     * Null entries are skipped, so views that are absent from the current layout can be passed as
     * they are.
     */
    fun findOnClickListener(v: Array<View?>, listener: View.OnClickListener) {
        for (view in v) view?.setOnClickListener(listener)
    }

    /**
     * Goes through AppHelper.navigateSafe with this fragment's NavController instead of calling
     * navigate directly.
     */
    fun Fragment.navigateView(directions: NavDirections) {
        AppHelper.navigateSafe(findNavController(), directions)
    }

    fun Context.longToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    fun Context.shortToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The map always holds both "width" and "height". On API 30 and later, system-bar insets are
     * subtracted even while the bars are hidden. Older releases report raw display metrics with no
     * inset subtraction, so the two branches can differ on one device.
     */
    fun Activity.getDimensionsScreen(): HashMap<String, Int> {
        val screenDimensions: HashMap<String, Int> = HashMap()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            // Example: bounds 1080 by 2400 with no side insets, a 63 px top inset and a 126 px
            // bottom inset give width 1080 and height 2211.
            screenDimensions["width"] = windowMetrics.bounds.width() - insets.left - insets.right
            screenDimensions["height"] = windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenDimensions["width"] = displayMetrics.widthPixels
            screenDimensions["height"] = displayMetrics.heightPixels
        }

        return screenDimensions
    }

    /**
     * getDimensionsScreen always fills both keys, so the 16f fallback is reached only if that map
     * changes. Example: if convertPixelToDp yields 360 for the shorter side, scale 1.0 gives a
     * title size of 18.
     */
    fun Activity.getFontSizeTitle(scale: Float = 1.0f): Float {
        val dimensionsScreen = getDimensionsScreen()
        val width = dimensionsScreen["width"]
        val height = dimensionsScreen["height"]
        return if (width != null && height != null) {
            // Using the shorter side makes the size roughly independent of orientation, because
            // width and height swap when the device rotates.
            val dem = if (width <= height) width else height
            val factor = AppHelper.convertPixelToDp(this, dem)
            return ((factor * scale) / 20)
        } else {
            return 16f
        }
    }

    /**
     * This matches the title calculation but divides by 40, so at the same scale the body size is
     * half the title size, for example 9 for 360 dp.
     */
    fun Activity.getFontSizeBody(scale: Float = 1.0f): Float {
        val dimensionsScreen = getDimensionsScreen()
        val width = dimensionsScreen["width"]
        val height = dimensionsScreen["height"]
        return if (width != null && height != null) {
            val dem = if (width <= height) width else height
            val factor = AppHelper.convertPixelToDp(this, dem)
            return ((factor * scale) / 40)
        } else {
            return 16f
        }
    }

    /**
     * getIdentifier returns 0 when the platform has no such dimen, and getDimensionPixelSize then
     * throws Resources.NotFoundException.
     */
    fun Context.getStatusBarHeight(): Int {
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    fun Context.getNavigationBarHeight(): Int {
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /**
     * Reads AppCompat's actionBarSize from the current theme, with 0 used when the attribute is
     * unset. recycle must run after the read because TypedArray instances are pooled.
     */
    fun Context.getActionBarSize(): Int {
        val styledAttributes = theme.obtainStyledAttributes(
            intArrayOf(R.attr.actionBarSize)
        )
        val actionBarSize = styledAttributes.getDimension(0, 0f).toInt()
        styledAttributes.recycle()

        return actionBarSize
    }

    fun View.toGone() {
        visibility = View.GONE
    }

    fun View.toVisible() {
        visibility = View.VISIBLE
    }

    fun View.toInvisible() {
        visibility = View.INVISIBLE
    }

    /**
     * resolveRefs = true follows references to the final value. data holds the raw resolved value,
     * such as ARGB for a colour, and stays 0 if the attribute does not resolve.
     */
    fun Context.getResourceAttribute(attr: Int): Int {
        val typedValue = TypedValue()
        theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    /**
     * The styled toasts take their look from app style resources and are shown immediately.
     */
    fun Context.showToastNoInternet() {
        StyleableToast.makeText(
            this,
            getString(com.belmevex.heychina.R.string.no_internet),
            com.belmevex.heychina.R.style.toast_internet
        ).show()
    }

    fun Context.showToastSuccess(msg: String) {
        StyleableToast.makeText(this, msg, com.belmevex.heychina.R.style.toast_success).show()
    }

    fun Context.showToastThanks(msg: String) {
        StyleableToast.makeText(this, msg, com.belmevex.heychina.R.style.toast_thanks).show()
    }

    fun Context.showToastError(msg: String) {
        StyleableToast.makeText(this, msg, com.belmevex.heychina.R.style.toast_error).show()
    }

    fun Context.showToastRed(msg: String) {
        StyleableToast.makeText(this, msg, com.belmevex.heychina.R.style.toast_red).show()
    }

    /**
     * Unlike shortToast, this returns the Toast without showing it, so the caller must call
     * show().
     */
    fun Context.showSystemToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT)

    /**
     * post defers the read until queued UI work such as layout has run, so measured sizes are set.
     * Coordinates are relative to the window, not the screen.
     */
    fun View.getInformationItem(
        locationCallback: ((Point) -> Unit)? = null,
        size: ((Int, Int) -> Unit)? = null
    ) {
        post {
            val location = IntArray(2)
            getLocationInWindow(location)
            val xItem = location[0]
            val yItem = location[1]
            locationCallback?.invoke(Point(xItem, yItem))
            size?.invoke(measuredWidth, measuredHeight)
        }
    }

    // The same helpers called as WidgetHelper.f(receiver, ...); JVM names keep them apart from
    // the extension forms above.

    @JvmName("navigateViewOf")
    fun navigateView(fragment: Fragment, directions: NavDirections) = fragment.navigateView(directions)

    @JvmName("shortToastOf")
    fun shortToast(context: Context, msg: String) = context.shortToast(msg)

    @JvmName("getDimensionsScreenOf")
    fun getDimensionsScreen(activity: Activity): HashMap<String, Int> = activity.getDimensionsScreen()

    @JvmName("getFontSizeTitleOf")
    fun getFontSizeTitle(activity: Activity, scale: Float = 1.0f): Float = activity.getFontSizeTitle(scale)

    @JvmName("getFontSizeBodyOf")
    fun getFontSizeBody(activity: Activity, scale: Float = 1.0f): Float = activity.getFontSizeBody(scale)

    @JvmName("getStatusBarHeightOf")
    fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()

    @JvmName("getActionBarSizeOf")
    fun getActionBarSize(context: Context): Int = context.getActionBarSize()

    @JvmName("toGoneOf")
    fun toGone(view: View) = view.toGone()

    @JvmName("toVisibleOf")
    fun toVisible(view: View) = view.toVisible()

    @JvmName("toInvisibleOf")
    fun toInvisible(view: View) = view.toInvisible()

    @JvmName("getResourceAttributeOf")
    fun getResourceAttribute(context: Context, attr: Int): Int = context.getResourceAttribute(attr)

    @JvmName("showToastNoInternetOf")
    fun showToastNoInternet(context: Context) = context.showToastNoInternet()

    @JvmName("showToastSuccessOf")
    fun showToastSuccess(context: Context, msg: String) = context.showToastSuccess(msg)

    @JvmName("showToastErrorOf")
    fun showToastError(context: Context, msg: String) = context.showToastError(msg)

}
