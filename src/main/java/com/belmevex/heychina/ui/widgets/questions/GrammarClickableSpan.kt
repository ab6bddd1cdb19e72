package com.belmevex.heychina.ui.widgets.questions

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class GrammarClickableSpan(
    private val onClickTextListener: ((CharSequence) -> Unit)?,
    private val pair: Pair<Int, Int>
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val textView = widget as? TextView
        val text: CharSequence = textView?.text ?: "" // Use empty string if not a TextView

        // Clear selection when clicked
        Selection.setSelection(text as Spannable, 0)
        widget.invalidate()

        // Notify with the text of the clicked span
        onClickTextListener?.invoke(text.subSequence(pair.first, pair.second).toString())
    }

    override fun updateDrawState(ds: TextPaint) {
        // Set the color for the clickable text
        ds.color = ds.linkColor
    }
}
