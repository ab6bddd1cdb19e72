/*
 * A ViewPager whose swiping can be switched off. When input is disabled, both touch handling and
 * interception return false, so the pager neither pages nor takes touches from its children.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

open class CustomViewPager(
    context: Context?, attrs: AttributeSet?
) : ViewPager(context!!, attrs) {
    private var isEnabledUserInput = true

    constructor(context: Context) : this(context, null)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isEnabledUserInput) {
            super.onTouchEvent(event)
        } else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isEnabledUserInput) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    /**
     * Only user touch is gated; page changes made in code are unaffected.
     */
    fun setPagingEnabled(isEnabledUserInput: Boolean) {
        this.isEnabledUserInput = isEnabledUserInput
    }
}
