/*
 * Shows one entry with a title, a dot and a current-marker, restyled from two flags. Setting
 * isPass picks the dot color and the title font, and colors the title from a day or night choice
 * read from shared preferences at that moment. Setting isCurrent only toggles the marker.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ItemViewAppellationBinding
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class AppellationItemView(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {
    /**
     * attachToRoot is true, so the layout is added as this view's child at construction.
     */
    private val binding = ItemViewAppellationBinding.inflate(LayoutInflater.from(context), this, true)

    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    var text: String = ""
        set(value) {
            field = value
            binding.tvTitle.text = value
        }

    /**
     * Colors depend on night mode at set time, so a later mode change needs isPass reassigned to
     * take effect.
     */
    var isPass = false
        set(value) {
            field = value
            binding.ivPoint.background = if (isPass) {
                DrawableHelper.oval(context, R.color.colorText_Green)
            } else {
                // Entries not passed get a gray dot (colorGray_6), passed ones a green dot.
                DrawableHelper.oval(context, R.color.colorGray_6)
            }
            binding.tvTitle.typeface = if (value) {
                ResourcesCompat.getFont(context, R.font.svn_avo_bold)
            } else {
                ResourcesCompat.getFont(context, R.font.svn_avo)
            }
            // Night mode picks colorText_Night or colorGray_2, day mode picks colorText_Day or
            // colorGray, depending on isPass.
            binding.tvTitle.setTextColor(
                if (preferenceHelper.isNightMode()) {
                    ContextCompat.getColor(
                        context,
                        if (isPass) R.color.colorText_Night else R.color.colorGray_2
                    )
                } else {
                    ContextCompat.getColor(
                        context,
                        if (isPass) R.color.colorText_Day else R.color.colorGray
                    )
                }
            )

        }

    var isCurrent = false
        set(value) {
            field = value
            // INVISIBLE keeps the marker's space, so the title does not shift.
            binding.ivCurrent.visibility = if (isCurrent) View.VISIBLE else View.INVISIBLE
        }
}
