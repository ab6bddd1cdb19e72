/*
 * Renders a date header in a message list. applyStyle sets the text view's color, pixel text size,
 * style and padding, and stores the date pattern. bind then formats the date with that pattern in
 * the default locale, so bind relies on applyStyle having run first.
 */
package com.belmevex.heychina.presentation.adapters.holder

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.belmevex.heychina.R
import ui.MessageStyle
import ui.MessageViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DefaultDateHeaderViewHolder(itemView: View) : MessageViewHolder<Date>(itemView), MessageHolderBinder {

    val dateHeaderView: TextView?
    var dateFormat : String? = null

    init {
        dateHeaderView = itemView.findViewById(R.id.messageText)
    }

    override fun bind(item: Date?) {
        dateHeaderView?.let { textView ->
            textView.text = if (item == null) {
                ""
            } else {
                SimpleDateFormat(dateFormat, Locale.getDefault()).format(item)
            }
        }
    }

    override fun applyStyle(style: MessageStyle) {
        dateHeaderView?.let { textView ->
            textView.setTextColor(style.textColor)
            // The size is read as raw pixels, not scaled units.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize)
            textView.setTypeface(textView.typeface, style.textStyle)
            textView.setPadding(style.padding, style.padding, style.padding, style.padding)
        }
        // Falls back to a day, full month name and four-digit year pattern when the style gives
        // none.
        dateFormat = style.dateFormat ?: "d MMMM yyyy"
    }
}
