/*
 * A NestedScrollView whose scrolling can be switched off at runtime: while isEnabledScrolling is
 * false, both touch hooks return false without calling the parent, so drags are neither
 * intercepted nor handled.
 */
package com.belmevex.heychina.ui.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

open class CustomNestedScrollView(context: Context, attrs: AttributeSet?= null): NestedScrollView(context, attrs) {
    var isEnabledScrolling = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isEnabledScrolling && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isEnabledScrolling && super.onTouchEvent(ev)
    }
}
