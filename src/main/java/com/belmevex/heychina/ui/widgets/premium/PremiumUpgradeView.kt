/*
 * Shows the active premium package and its expiry date, and ends a six-month or trial subscription
 * locally once server time passes its end. updateView reads the stored premium flag and package
 * id. Lifetime ids show no expiry, and six-month ids expire 180 days after purchase. Any other id,
 * the empty one included, is treated as a trial of getDaysPremiumTrail days. On expiry it clears
 * the premium flags and the package and posts SYNC_PREMIUM, without changing the view in that
 * call.
 */
package com.belmevex.heychina.ui.widgets.premium

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belmevex.heychina.R
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.ItemViewPremiumUpgradeBinding
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PremiumUpgradeView(context: Context, attrs : AttributeSet) : FrameLayout(context, attrs) {

    private val binding = ItemViewPremiumUpgradeBinding.inflate(LayoutInflater.from(context), this, true)

    private val preferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    /**
     * Starts false, so the first updateView for a premium user makes the content visible.
     */
    private var isShowView: Boolean = false

    init {
        // The background is chosen from night mode once, at construction: the night variant adds
        // the accent color and 1f, the day variant passes only 12f. A mode change therefore needs
        // a new view.
        binding.viewContent.background = if(preferenceHelper.isNightMode()) DrawableHelper.rectangle(
            context,
            R.color.colorBackgroundChild_Night,
            R.color.colorAccent,
            1f,
            12f
        ) else DrawableHelper.rectangle(context,
            R.color.colorBackgroundChild_Day,
            12f
        )
    }

    fun updateView() {
        if (preferenceHelper.isPremium()) {
            if (isShowView.not()) {
                isShowView = true

                WidgetHelper.toVisible(binding.viewContent)
            }

            when (preferenceHelper.getPremiumPackage()) {
                "com.belmevex.heychina.premium.every6months",
                "com.belmevex.heychina.premium.every6months30" -> {
                    binding.apply {
                        WidgetHelper.toVisible(tvPackageName)
                        tvPackageName.text = context.getString(R.string.premium_6_months)

                        // The purchase time is looked up under the same id as the stored package,
                        // so each six-month variant keeps its own timestamp.
                        val timeStamp = if ("com.belmevex.heychina.premium.every6months" == preferenceHelper.getPremiumPackage()) {
                            preferenceHelper.getPurchasedTime("com.belmevex.heychina.premium.every6months")
                        } else {
                            preferenceHelper.getPurchasedTime("com.belmevex.heychina.premium.every6months30")
                        }

                        // A timestamp of 0 or below means no recorded purchase, so the expiry line
                        // is hidden.
                        if (timeStamp > 0) {
                            // Six months counts as 180 days in seconds: 6*30*24*60*60 =
                            // 15,552,000, so a purchase at 1,000,000 s expires at 16,552,000 s.
                            val time = timeStamp + (6 * 30 * 24 * 60 * 60)
                            // Both values are in seconds. Once past expiry, the flags are cleared
                            // and SYNC_PREMIUM is posted, while tvExpiry keeps whatever it showed
                            // before.
                            if (preferenceHelper.getTimeServer() > time) {
                                preferenceHelper.setPremium(false)
                                preferenceHelper.setPremiumAccount(false)
                                preferenceHelper.setPremiumPackage("")
                                EventBus.getDefault().post(EventBusState.SYNC_PREMIUM)
                            } else {
                                // Date takes milliseconds, hence the factor of 1000; the date is
                                // formatted in the device's default time zone.
                                val date = Date(time * 1000)
                                val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                                val formattedDate = dateFormat.format(date)

                                WidgetHelper.toVisible(tvExpiry)
                                tvExpiry.text = String.format(tvExpiry.context.getString(R.string.expires_on), formattedDate)
                            }
                        } else {
                            WidgetHelper.toGone(tvExpiry)
                        }
                    }
                }

                "com.belmevex.heychina.premium.lifetime",
                "com.belmevex.heychina.premium.lifetime30",
                "com.belmevex.heychina.premium.lifetime50",
                "com.belmevex.heychina.premium.lifetime60",
                "com.belmevex.heychina.premium.lifetime70" -> {
                    // Every lifetime variant shares one label and never shows an expiry.
                    binding.apply {
                        WidgetHelper.toVisible(tvPackageName)
                        tvPackageName.text = context.getString(R.string.lifetime)

                        WidgetHelper.toGone(tvExpiry)
                    }
                }

                else -> {
                    binding.apply {
                        WidgetHelper.toVisible(tvPackageName)
                        tvPackageName.text = String.format(context.getString(R.string.day_), preferenceHelper.getDaysPremiumTrail())

                        // Trial purchases are stored under the day count as text, so a 7-day trial
                        // reads the key "7".
                        val timeStamp = preferenceHelper.getPurchasedTime(preferenceHelper.getDaysPremiumTrail().toString())
                        if (timeStamp > 0) {
                            // For a 7-day trial this adds 7 * 86,400 = 604,800 seconds to the
                            // purchase time.
                            val time = timeStamp + preferenceHelper.getDaysPremiumTrail().toDuration(DurationUnit.DAYS).inWholeSeconds
                            if (preferenceHelper.getTimeServer() > time) {
                                preferenceHelper.setPremium(false)
                                preferenceHelper.setPremiumAccount(false)
                                preferenceHelper.setPremiumPackage("")
                                EventBus.getDefault().post(EventBusState.SYNC_PREMIUM)
                            } else {
                                val date = Date(time * 1000)
                                val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                                val formattedDate = dateFormat.format(date)

                                WidgetHelper.toVisible(tvExpiry)
                                tvExpiry.text = String.format(tvExpiry.context.getString(R.string.expires_on), formattedDate)
                            }
                        } else {
                            WidgetHelper.toGone(tvExpiry)
                        }
                    }
                }
            }
        } else {
            // Hides the content once when premium ends; later non-premium calls leave it hidden.
            if (isShowView)  {
                isShowView = false
                WidgetHelper.toGone(binding.viewContent)
            }
        }
    }
}
