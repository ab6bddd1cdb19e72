/*
 * Declares separate single-click and double-click handlers, each given a nullable View.
 */
package com.belmevex.heychina.utils.callback

import android.view.View

interface DoubleClickListener {
    fun onDoubleClick(view: View?)
    fun onSingleClick(view: View?)
}
