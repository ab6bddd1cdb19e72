/*
 * Shows long text cut to four lines that end in three full stops and a smaller, coloured read-more
 * label, and switches between the cut and the full text. Each setText schedules applyTruncation
 * once layout is ready, because the cut depends on the laid-out lines and the view width.
 * applyTruncation stores the full text in collapsedText and the cut text in expandedText, then
 * shows a styled copy by calling setText again. The state setter swaps between these two stored
 * strings.
 */
package com.belmevex.heychina.presentation.widgets.hsk

import readmore.ReadMoreSpan
import readmore.StateChangeListener
import readmore.TextState
import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R

class ReadMoreTextView(context: Context, attrs: AttributeSet): AppCompatTextView(context, attrs, 0) {

    private val maxLines = 4
    /**
     * Appended after the cut text; its first three characters are full stops, which the spans
     * below leave unstyled.
     */
    private val ellipsis = "。。。" + context.getString(R.string.read_more)
    private val moreColor = ContextCompat.getColor(context, R.color.green)
    var doOnLayout = false

    /**
     * EXPANDED shows collapsedText, which holds the full text; COLLAPSED shows expandedText, which
     * holds the cut text with the label.
     */
    var state = TextState.COLLAPSED
        private set(value) {
            field = value

            text = when (field) {
                TextState.EXPANDED -> collapsedText
                TextState.COLLAPSED -> expandedText
            }
        }

    var collapsedText: CharSequence = ""
    var expandedText: CharSequence = ""
    val changeListener: StateChangeListener? = null

    /**
     * State changes only when the string the new state would show is non-empty, so toggling before
     * applyTruncation has filled them leaves the text as it is.
     */
    fun toggleState() {
        when(state) {
            TextState.EXPANDED -> {
                if(state != TextState.COLLAPSED && expandedText.isNotEmpty()) {
                    state = TextState.COLLAPSED
                }
            }
            TextState.COLLAPSED -> {
                if(state != TextState.EXPANDED && collapsedText.isNotEmpty()) {
                    state = TextState.EXPANDED
                }
            }
        }
    }

    fun setChangeListener(l: StateChangeListener?) {

    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        if(!doOnLayout) {
            // Line count and layout are only valid after a layout pass, so truncate on the next
            // message loop turn if layout is current, and otherwise after the next layout change.
            if (isLaidOut && !isLayoutRequested) {
                post { applyTruncation() }
            } else {
                // Truncate once the next layout pass has finished.
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        post { applyTruncation() }
                    }
                })
            }
        } else{
            applyTruncation()
        }
    }

    /**
     * Returns early when invisible, when the text fits in four lines, when expanded, or when the
     * text already is the cut version or contains the label; the label check stops a second cut
     * when setText below re-enters.
     */
    fun applyTruncation() {
        if(visibility == INVISIBLE) return
        if (lineCount > maxLines) {
            if(state == TextState.EXPANDED) return
            val text = text ?: return
            if (text != expandedText) {
                if(text.contains(ellipsis)) {
                    return
                }
                collapsedText = text

                // The fourth line runs from one past the visible end of the third line to its own
                // visible end, and the cut happens inside it.
                val startOfLastLine = layout.getLineVisibleEnd(maxLines - 2) + 1
                var differenceEnd = layout.getLineVisibleEnd(maxLines - 1)
                val textLastLine = text.subSequence(startOfLastLine, differenceEnd).toString()

                val bounds = Rect()
                paint.getTextBounds(textLastLine, 0, textLastLine.length, bounds)
                val viewWidth = width - compoundPaddingLeft - compoundPaddingRight

                // Drop characters from the end of the last line until it fits together with the ellipsis.
                var subStringEnd = -1
                try {
                    // For a 10-character fourth line, pass 0 measures all 10 plus the label, pass
                    // 1 measures 9 plus the label, and so on, until one fits or all 10 are
                    // dropped.
                    do {
                        subStringEnd++
                        if (textLastLine.length >= subStringEnd) {
                            val textWithSuffixCut = "${textLastLine.substring(0, textLastLine.length - subStringEnd)}$ellipsis"
                            paint.getTextBounds(textWithSuffixCut, 0, textWithSuffixCut.length, bounds)
                        }
                    } while (bounds.width() > viewWidth && subStringEnd < textLastLine.length)
                } catch (e: StringIndexOutOfBoundsException) {
                    e.printStackTrace()
                }
                differenceEnd = layout.getLineVisibleEnd(maxLines - 1)
                // With differenceEnd 120 and subStringEnd 5, this keeps the first 114 characters.
                val trimmedText = collapsedText.subSequence(0, differenceEnd - subStringEnd - 1)

                val spanBuilder = SpannableStringBuilder()
                spanBuilder.append(trimmedText)
                spanBuilder.append(ellipsis)
                expandedText = SpannedString(spanBuilder)
                // The spans skip the three leading full stops of the ellipsis.
                val buffer = SpannableStringBuilder(expandedText, 0, expandedText.length)
                // With 114 kept characters, all three spans run from index 117 to the end of the
                // label.
                buffer.setSpan(ReadMoreSpan(this), trimmedText.length + 3, trimmedText.length + ellipsis.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                buffer.setSpan(ForegroundColorSpan(moreColor), trimmedText.length + 3, trimmedText.length + ellipsis.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                buffer.setSpan(RelativeSizeSpan(0.9f), trimmedText.length + 3, trimmedText.length + ellipsis.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Setting only when the visible characters differ avoids another setText and
                // truncation pass for the same text.
                if(buffer.toString().trim() != this.text.trim()) {
                    setText(buffer)
                }
            }
        }
    }
}
