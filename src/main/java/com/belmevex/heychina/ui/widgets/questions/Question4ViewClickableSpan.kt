/*
 * Clickable span over the text range in pair: a tap clears the TextView's selection and hands the
 * covered characters to the optional listener.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class Question4ViewClickableSpan(
    private val onClickTextListener: ((text: CharSequence) -> Unit)?,
    private val pair: Pair<Int, Int>
) : ClickableSpan(){

    override fun onClick(widget: View) {
        var text: CharSequence = ""
        (widget as? TextView)?.text?.let { text = it }
        Selection.setSelection(text as Spannable, 0)
        widget.invalidate()
        // The range is end-exclusive, so for "ni hao" the pair (3, 6) gives "hao".
        onClickTextListener?.invoke(text.subSequence(pair.first, pair.second).toString())
    }
    override fun updateDrawState(ds: TextPaint) {
        // Skips super, so the span takes the link color without the underline that ClickableSpan
        // draws by default.
        ds.color = ds.linkColor
    }
}
