/*
 * Renders a two-column free-versus-premium comparison whose highlighted column follows the
 * isPremium property. The init block seeds that property from SharedPreferenceHelper. Each later
 * assignment restyles both columns at once, so callers only need to set the flag to switch the
 * highlight.
 */
package com.belmevex.heychina.ui.widgets.premium

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ItemViewPremiumBenerfitBinding
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class PremiumBenefitView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    /**
     * Declared before isPremium and the init block, so the inflated views already exist when the
     * setter first runs during construction; moving it below them would make the setter touch an
     * uninitialised binding.
     */
    private val binding: ItemViewPremiumBenerfitBinding =
        ItemViewPremiumBenerfitBinding.inflate(LayoutInflater.from(context), this, true)

    private val sharedPreferenceHelper: SharedPreferenceHelper by lazy { SharedPreferenceHelper(context) }

    /**
     * Every assignment restyles both columns, even when the value is unchanged: the chosen column
     * gets the bg_primary_color_dp2 background and colorPrimary text, and the other loses its
     * background and takes the theme's colorText attribute.
     */
    var isPremium = false
        set(value) {
            field = value
            if (value) {
                binding.lyFree.apply {
                    if (background != null) {
                        background = null
                    }
                }
                binding.lyPremium.setBackgroundResource(R.drawable.bg_primary_color_dp2)
                binding.tvFree.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context, R.attr.colorText
                    )
                )
                binding.tvLimitAccountFree.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context, R.attr.colorText
                    )
                )

                binding.tvPremium.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                binding.tvLimitAccountPremium.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.colorPrimary
                    )
                )
            } else {
                // Mirror of the premium branch, with the free column highlighted instead.
                binding.lyPremium.apply {
                    if (background != null) {
                        background = null
                    }
                }
                binding.lyFree.setBackgroundResource(R.drawable.bg_primary_color_dp2)
                binding.tvPremium.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context, R.attr.colorText
                    )
                )
                binding.tvLimitAccountPremium.setTextColor(
                    WidgetHelper.getResourceAttribute(
                        context, R.attr.colorText
                    )
                )

                binding.tvFree.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                binding.tvLimitAccountFree.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.colorPrimary
                    )
                )
            }
        }

    init {
        // The lazy helper is first accessed here, so it is created during construction.
        isPremium = sharedPreferenceHelper.isPremium()
    }
}
