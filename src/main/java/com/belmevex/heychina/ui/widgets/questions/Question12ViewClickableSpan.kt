/*
 * Click span for a fixed character range of a TextView. On click it collapses the selection to
 * position 0 and redraws, then hands the text between pair.first (inclusive) and pair.second
 * (exclusive) to the listener.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import kotlin.Pair

class Question12ViewClickableSpan(private val onClickTextListener: ((text: CharSequence) -> Unit)?, private val pair: Pair<Int, Int>) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        val tv = widget as? TextView
        val s = tv?.text ?: ""
        Selection.setSelection(s as Spannable, 0)
        widget.invalidate()
        onClickTextListener?.invoke(s.subSequence(pair.first, pair.second).toString())
    }

    /**
     * Sets only the link colour without calling super, so the span is not underlined.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
    }
}
