/*
 * Link span that, when tapped, resets the host TextView's selection, redraws the view and passes
 * the text from the pair's first index (inclusive) to its second (exclusive) to the listener.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class Question10ViewClickableSpan(
    private val onClickTextListener: ((text: CharSequence) -> Unit)?,
    private val pair: Pair<Int, Int>
    ): ClickableSpan() {

    override fun onClick(widget: View) {
        val stringBulider: CharSequence = (widget as? TextView)?.text ?: ""
        Selection.setSelection(stringBulider as Spannable, 0)
        widget.invalidate()

        onClickTextListener?.invoke(stringBulider.subSequence(pair.first, pair.second).toString())
    }

    override fun updateDrawState(ds: TextPaint) {
        // Only the link color is set; super is not called, so the default underline is not
        // applied.
        ds.color = ds.linkColor
    }
}
