// Stand-in for SpinKitView (com.github.ybq.android.spinkit, not served by the registry): an
// indeterminate spinning progress indicator.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Platform spinner; SpinKit_Style and SpinKit_Color are ignored.
 */
class SpinKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }
}
