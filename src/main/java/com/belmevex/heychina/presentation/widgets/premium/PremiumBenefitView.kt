/*
 * Renders a premium-benefit row whose look depends on whether the user is premium, read from
 * PreferenceHelper when the view is built. setPremium moves the highlighted background between two
 * inner layouts and swaps two text color pairs, so one pair of texts stands out against the
 * highlight and the other pair contrasts with it. Calling setPremium again later restyles the row
 * without re-inflating it.
 */
package com.belmevex.heychina.presentation.widgets.premium

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import databinding.PracticeLessonItemBinding
import utils.PreferenceHelper
import utils.ViewUtils

@SuppressLint("ViewConstructor")
class PremiumBenefitView(context: Context, attr: AttributeSet) :
    FrameLayout(context, attr) {
    private val binding: PracticeLessonItemBinding
    private val sharedPreferenceHelper by lazy { PreferenceHelper(context) }

    init {
        binding = PracticeLessonItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The initial styling comes from the stored premium flag; callers can override it
        // afterwards through setPremium.
        setPremium(sharedPreferenceHelper.isPremium())
    }

    fun setPremium(premium: Boolean) {
        // In the premium state the second layout carries the highlight, title and subtitle take
        // the theme background color, and value and extra texts take the primary color.
        if (premium) {
            // Clearing the other layout's background first keeps only one layout highlighted when
            // the state switches.
            if (binding.firstLayout.background != null)
                binding.firstLayout.background = null
            binding.secondLayout.setBackgroundResource(R.drawable.bg_primary_radius_button)
            binding.titleText.setTextColor(ViewUtils.getAttrColor(R.attr.backgroundColor, context))
            binding.subtitleText.setTextColor(ViewUtils.getAttrColor(R.attr.backgroundColor, context))
            binding.valueText.setTextColor(ContextCompat.getColor(context, R.color.primary))
            binding.extraText.setTextColor(ContextCompat.getColor(context, R.color.primary))
        } else {
            if (binding.secondLayout.background != null)
                binding.secondLayout.background = null
            binding.firstLayout.setBackgroundResource(R.drawable.bg_primary_radius_button)
            binding.valueText.setTextColor(ViewUtils.getAttrColor(R.attr.backgroundColor, context))
            binding.extraText.setTextColor(ViewUtils.getAttrColor(R.attr.backgroundColor, context))
            binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.primary))
            binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.primary))
        }
    }
}
