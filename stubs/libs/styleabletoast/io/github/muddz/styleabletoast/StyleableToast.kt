// Stand-in for StyleableToast (io.github.muddz.styleabletoast, not served by the registry): shows a
// real Toast whose rounded background and text colour come from the given style's
// android:colorBackground and android:textColor.
package io.github.muddz.styleabletoast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

class StyleableToast private constructor(
    private val context: Context,
    private val text: String?,
    private val length: Int,
    private val style: Int
) {
    fun show() {
        val attrs = intArrayOf(android.R.attr.colorBackground, android.R.attr.textColor)
        // Reads android attributes, where StyleableToast reads its own st-prefixed ones, so such a
        // style gives dark grey and white here.
        val a = context.obtainStyledAttributes(style, attrs)
        val background = a.getColor(0, Color.DKGRAY)
        val textColor = a.getColor(1, Color.WHITE)
        a.recycle()
        val density = context.resources.displayMetrics.density
        val pad = (12 * density).toInt()
        val view = TextView(context).apply {
            this.text = this@StyleableToast.text
            setTextColor(textColor)
            gravity = Gravity.CENTER
            setPadding(pad * 2, pad, pad * 2, pad)
            this.background = GradientDrawable().apply {
                setColor(background)
                cornerRadius = 24 * density
            }
        }
        @Suppress("DEPRECATION")
        Toast(context).apply {
            duration = length
            this.view = view
        }.show()
    }

    companion object {
        fun makeText(context: Context, text: String?, style: Int): StyleableToast =
            StyleableToast(context, text, Toast.LENGTH_SHORT, style)

        fun makeText(context: Context, text: String?, length: Int, style: Int): StyleableToast =
            StyleableToast(context, text, length, style)
    }
}
