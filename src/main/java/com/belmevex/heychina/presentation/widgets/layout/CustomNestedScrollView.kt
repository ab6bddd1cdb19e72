/*
 * Wraps NestedScrollView so touch scrolling can be switched off: while enabledScrolling is false,
 * both touch hooks return false, so gestures are neither intercepted nor consumed here.
 */
package com.belmevex.heychina.presentation.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

open class CustomNestedScrollView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {
    var enabledScrolling: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (enabledScrolling) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (enabledScrolling) {
            super.onTouchEvent(ev)
        } else false
    }
}
