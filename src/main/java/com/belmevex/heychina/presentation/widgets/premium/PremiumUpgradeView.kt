/*
 * Shows the user's premium status: a background chosen once at construction, then refreshContent
 * reveals the content only for premium users and fills in the expiry line. Expiry is stored in
 * seconds, with 0 meaning lifetime, and a past non-zero expiry clears the premium flag during the
 * refresh.
 */
package com.belmevex.heychina.presentation.widgets.premium

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belmevex.heychina.R
import databinding.ViewPremiumUpgradeBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import utils.DrawableHelperHolder
import utils.PreferenceHelper
import utils.ViewUtils.hide
import utils.ViewUtils.invisible
import utils.ViewUtils.show

class PremiumUpgradeView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val binding = ViewPremiumUpgradeBinding.inflate(LayoutInflater.from(context), this, true)
    private val preferenceHelper: PreferenceHelper by lazy {
        PreferenceHelper(context)
    }
    /**
     * Starts false, so the first refresh for a premium user shows the content; hide and show run
     * only when the state changes.
     */
    private var contentVisible = false

    init {
        // Special premium users get a gradient built from RED and YELLOW_DARK, others a rounded
        // YELLOW_LIGHT fill; this is chosen only here, so a later status change does not update
        // it.
        if (preferenceHelper.isSpecialPremium()) {
            binding.root.background = DrawableHelperHolder.createGradientDrawable(
                context,
                R.color.RED,
                R.color.YELLOW_DARK,
                1f,
                12f
            )
        } else {
            binding.root.background = DrawableHelperHolder.createRoundedDrawable(
                context,
                R.color.YELLOW_LIGHT,
                12f
            )
        }
    }

    fun refreshContent() {
        val vipAppLevel = preferenceHelper.isPremium()
        if (!vipAppLevel) {
            if (contentVisible) {
                contentVisible = false
                binding.viewContent.hide()
            }
            return
        }

        if (!contentVisible) {
            contentVisible = true
            binding.viewContent.show()
        }

        binding.tvPackageName.invisible()
        val expiryTime = preferenceHelper.getPremiumExpiry()
        val currentTime = preferenceHelper.getCurrentTime()
        // An expiry of 0 is never treated as past. When the flag is cleared here, isPremium below
        // is false, so only tvExpiry is hidden and viewContent stays shown until the next refresh.
        if (currentTime > expiryTime && expiryTime > 0) {
            preferenceHelper.setPremium(false)
        }
        if (preferenceHelper.isPremium()) {
            // 0 means no end date, so the lifetime text is shown.
            val expiryDate = if (expiryTime == 0L) {
                with(binding.tvExpiry) {
                    this.show()
                    context.getString(R.string.lifetime_texts)
                }
            } else {
                // Expiry is in seconds and Date takes milliseconds; the English-locale dd/MM/yyyy
                // pattern keeps the same digit layout on every device before the date goes into
                // vip_expiry.
                val date = Date(expiryTime * 1000)
                val sdf =
                    SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                val formattedDate = sdf.format(date)
                with(binding.tvExpiry) {
                    this.show()
                    String.format(this.context.getString(R.string.vip_expiry), formattedDate)
                }
            }
            binding.tvExpiry.text = expiryDate
        } else {
            binding.tvExpiry.hide()
        }
    }
}
