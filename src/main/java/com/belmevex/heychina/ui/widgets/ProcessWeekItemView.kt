/*
 * Shows one day of a weekly practice chart as a date label above a vertical progress bar, inside a
 * rounded, bordered box. Each property setter writes its value straight into the bound views, so
 * the display changes as soon as a caller assigns it.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ItemViewProcessWeekBinding
import com.belmevex.heychina.utils.helper.DrawableHelper

class ProcessWeekItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding = ItemViewProcessWeekBinding.inflate(LayoutInflater.from(context), this, true)

    var text = ""
        get () = field
        set (value) {
            field = value
            binding.tvDate.text = value
        }

    var progress = 0
        get () = field
        set (value) {
            field = value
            // Only the drawn bar is capped at 100. The field keeps the raw value, so assigning 130
            // fills the bar while progress still reads 130.
            binding.pbPractice.setProgress(if (value > 100) 100 else value)
        }

    var isSelect = false
        get () = field
        set (value) {
            field = value

            // A selected day gets a bold font and an orange bar; an unselected day gets the
            // regular font and a white bar.
            binding.tvDate.typeface = ResourcesCompat.getFont(context, if (value) R.font.svn_avo_bold else R.font.svn_avo)
            binding.pbPractice.progressDrawable = if (value)
                ContextCompat.getDrawable(context, R.drawable.progress_bar_vertical_orange)
            else
                ContextCompat.getDrawable(context, R.drawable.progress_bar_vertical_white)
        }

    init {
        // The transparent fill and the border share the same 30f corner argument, so their rounded
        // outlines line up.
        binding.layoutProgress.background = DrawableHelper.rectangle(context, R.color.colorTransparent, 30f)
        binding.viewBorder.background = DrawableHelper.rectangle(context, R.color.colorText_Night, 1f, 30f)
    }
}
