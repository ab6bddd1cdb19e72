/*
 * Shows one entry with a title, a description, a dot and a current-marker, restyled from two
 * flags. Setting isPass picks the dot color and the title font. It also colors both texts from a
 * day or night choice read from shared preferences at that moment. Setting isCurrent only toggles
 * the marker, and the text setters only copy strings into their TextViews.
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
import com.belmevex.heychina.databinding.ItemViewAppellationDetailBinding
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class AppellationDetailItemView(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {
    /**
     * attachToRoot is true, so the inflated layout becomes this FrameLayout's child during
     * construction.
     */
    private val binding = ItemViewAppellationDetailBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Lazy, so the helper is only built the first time isPass is set.
     */
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    var text: String = ""
        set(value) {
            field = value
            binding.tvTitle.text = value
        }

    var desc: String = ""
        set(value) {
            field = value
            binding.tvContent.text = value
        }

    /**
     * Night mode is read only here, so if the mode changes later the colors stay stale until
     * isPass is set again.
     */
    var isPass = false
        set(value) {
            field = value
            // isPass already equals value here because field was assigned first, so mixing the two
            // names gives the same result.
            binding.ivPoint.background = if (isPass) {
                DrawableHelper.oval(context, R.color.colorText_Green)
            } else {
                DrawableHelper.oval(context, R.color.colorGreen_4)
            }
            binding.tvTitle.typeface = if (value) {
                ResourcesCompat.getFont(context, R.font.svn_avo_bold)
            } else {
                ResourcesCompat.getFont(context, R.font.svn_avo)
            }
            // Passed entries use the mode's text color, others use gray. For example, night mode
            // with isPass false gives colorGray_2, and day mode with isPass true gives
            // colorText_Day.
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
            // The description follows exactly the same color rule as the title.
            binding.tvContent.setTextColor(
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
            // INVISIBLE rather than GONE keeps the marker's space, so the row does not shift when
            // it toggles.
            binding.ivCurrent.visibility = if (isCurrent) View.VISIBLE else View.INVISIBLE
        }
}
