/*
 * Turns taps on a view into single- or double-click callbacks by counting taps during a delay
 * posted on a main-looper Handler.
 */
package com.belmevex.heychina.utils.helper

import android.os.Handler
import android.os.Looper
import android.view.View
import com.belmevex.heychina.utils.callback.DoubleClickListener

class DoubleClick(
    private val doubleClickListener: DoubleClickListener?,
    private var DOUBLE_CLICK_INTERVAL: Long = 200
) : View.OnClickListener {
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private var clicks = 0
    private var isBusy = false
    override fun onClick(v: View?) {
        if (!isBusy) {
            isBusy = true
            clicks++
            // After the interval, report a single or double click depending on how many clicks arrived
            mHandler.postDelayed({
                if (clicks >= 2) {
                    doubleClickListener?.onDoubleClick(v)
                }
                if (clicks == 1) {
                    doubleClickListener?.onSingleClick(v)
                }
                clicks = 0
            }, DOUBLE_CLICK_INTERVAL)
            // isBusy clears at once, so each tap posts its own runnable. With two taps 50 ms apart
            // and the 200 ms default, the first runnable sees 2 and reports a double click, and
            // the second sees 0 and reports nothing.
            isBusy = false
        }
    }
}
