/*
 * A span that, when tapped inside a TextView, resets the selection to the start and hands the
 * listener the text from pair.first (inclusive) to pair.second (exclusive). It is drawn in the
 * link color.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class Question8ViewClickableSpan(private val onClickTextListener: ((charSequence: CharSequence) -> Unit)?, private val pair: Pair<Int, Int>): ClickableSpan() {
    override fun onClick(widget: View) {
        var text = ""
        var buffer: Spannable? = null
        if (widget is TextView) {
            buffer = widget.text as Spannable
            text = widget.text.toString()
        }
        Selection.setSelection(buffer, 0)
        widget.invalidate()
        onClickTextListener?.invoke(text.subSequence(pair.first, pair.second))
    }

    override fun updateDrawState(ds: TextPaint) {
        // Because the base method is not called, only the color is set and no underline is added.
        ds.color = ds.linkColor
    }
}
