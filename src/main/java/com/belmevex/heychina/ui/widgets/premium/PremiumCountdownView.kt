/*
 * Shows a sale countdown banner to non-premium users and ticks it down. updateView picks the sale
 * end time, in seconds, from the stored sale-off window, the first-install sale time or one day
 * after the last push notification, and then shows or hides itemView. It must run first, because
 * the timeServer setter only redraws while isCountdownShow is true. Each later timeServer
 * assignment splits timeSaleEnd minus the given time into day, hour, minute and second fields, and
 * hides the banner once that time reaches timeSaleEnd.
 */
package com.belmevex.heychina.ui.widgets.premium

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ItemViewPremiumCountDownBinding
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.droidsonroids.gif.GifDrawable

class PremiumCountdownView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val binding: ItemViewPremiumCountDownBinding =
        ItemViewPremiumCountDownBinding.inflate(LayoutInflater.from(context), this, true)

    private val preferenceHelper: SharedPreferenceHelper by lazy { SharedPreferenceHelper(context) }
    /**
     * Both GIFs are decoded only when the banner is first shown, and the same drawables are reused
     * on later shows.
     */
    private val imageGifEnd by lazy { GifDrawable(resources, R.drawable.img_splash_final) }
    private val imageGifStart by lazy { GifDrawable(resources, R.drawable.img_splash_start) }
    /**
     * Tracks visibility so repeated calls change itemView and its images only on a real switch;
     * together with timeSaleEnd it is the state shared between updateView and the timeServer
     * setter.
     */
    private var isCountdownShow = false
    private var timeSaleEnd = 0L
    var timeServer = 0L
        set(value) {
            field = value
            // A zero time is ignored, leaving the last rendered values on screen.
            if (isCountdownShow && value != 0L) {
                if (timeSaleEnd <= value) {
                    if (isCountdownShow) {
                        isCountdownShow = false
                        WidgetHelper.toGone(binding.itemView)
                    }
                } else {
                    // Example: 90061 seconds left gives 1 day (90061 / 86400), 1 hour (3661 /
                    // 3600), 1 minute (61 / 60) and 1 second.
                    val time: Int = (timeSaleEnd - value).toInt()
                    val days = time / 86400
                    val hours = (time - days * 86400) / 3600
                    val minutes = (time - days * 86400 - hours * 3600) / 60
                    val seconds = time - days * 86400 - hours * 3600 - minutes * 60
                    // Values below 10 are zero-padded to two digits; 100 or more days show three
                    // digits.
                    binding.tvDay.text = if (days < 10) "0$days" else "$days"
                    // Counts of 0 and 1 both take the singular label, so zero days reads as 00
                    // with R.string.day.
                    binding.txDay.text = context.getString(
                        if (days < 2) R.string.day else R.string.days
                    )
                    binding.tvHour.text = if (hours < 10) "0$hours" else "$hours"
                    binding.txHour.text = context.getString(
                        if (hours < 2) R.string.hour else R.string.hours
                    )
                    binding.tvMin.text = if (minutes < 10) "0$minutes" else "$minutes"
                    binding.txMin.text = context.getString(
                        if (minutes < 2) R.string.min else R.string.mins
                    )
                    binding.tvSecond.text = if (seconds < 10) "0$seconds" else "$seconds"
                    binding.txSecond.text = context.getString(
                        if (seconds < 2) R.string.second else R.string.seconds
                    )
                }
            }
        }

    fun updateView() {
        val saleOffObject = preferenceHelper.saleOffObject
        if (!preferenceHelper.isPremium() && saleOffObject != null) {
            val startTimeString = saleOffObject.startAndroid
            val endTimeString = saleOffObject.endAndroid
            if (startTimeString.isNullOrEmpty() || endTimeString.isNullOrEmpty()) {
                if (isCountdownShow) {
                    isCountdownShow = false
                    WidgetHelper.toGone(binding.itemView)
                }
                return
            }
            // Strings containing Z are parsed as UTC ISO timestamps and other strings as epoch
            // milliseconds; both are converted to seconds, and a null parse result falls back to
            // 0.
            val startSaleOff = if (startTimeString.contains("Z")) {
                val sdf =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(startTimeString)
                (sdf?.time ?: 0L) / 1000
            } else {
                startTimeString.toLong() / 1000
            }
            val endSaleOff = if (endTimeString.contains("Z")) {
                val sdf =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(endTimeString)
                (sdf?.time ?: 0L)
            } else {
                endTimeString.toLong()
            }
            // The end value stays in milliseconds until this division, so both bounds are compared
            // in seconds.
            val endTime = endSaleOff / 1000

            // fall back to the stored server time when none has been set yet
            val currentTimeServer = if (timeServer == 0L) preferenceHelper.timeServer else timeServer

            // The window excludes both ends: with start 1000 and end 2000, times 1001 through 1999
            // show the banner.
            if (startSaleOff + 1 <= currentTimeServer && currentTimeServer < endTime) {
                //show countdown
                timeSaleEnd = endTime
                if (!isCountdownShow) {
                    isCountdownShow = true
                    WidgetHelper.toVisible(binding.itemView)
                    binding.imgAppStart.setImageDrawable(imageGifStart)
                    binding.imgAppEnd.setImageDrawable(imageGifEnd)
                }
            } else {
                val timeNow: Long = preferenceHelper.timeServer
                // The push timestamp is stored in milliseconds. dif is the seconds elapsed since
                // then, measured by the stored server time, and isJustPushNotify holds only for 1
                // to 86400 seconds.
                val dif = timeNow - preferenceHelper.timeStampPushNotify / 1000
                val isJustPushNotify = dif <= 1.toDuration(DurationUnit.DAYS).inWholeSeconds && dif > 0

                // Checked before the push case, so a first-install sale still in the future takes
                // precedence; this compares against the stored server time, not currentTimeServer.
                if (preferenceHelper.timeSaleWhenFirstInstall > preferenceHelper.timeServer) {
                    //show count down
                    timeSaleEnd = preferenceHelper.timeSaleWhenFirstInstall
                    if (!isCountdownShow) {
                        isCountdownShow = true
                        WidgetHelper.toVisible(binding.itemView)
                        binding.imgAppStart.setImageDrawable(imageGifStart)
                        binding.imgAppEnd.setImageDrawable(imageGifEnd)
                    }
                } else if (isJustPushNotify) {
                    // Example: a push at 1000000000 ms ends the sale at 1000000 + 86400 = 1086400
                    // seconds.
                    timeSaleEnd =
                        preferenceHelper.timeStampPushNotify / 1000 + 1.toDuration(DurationUnit.DAYS).inWholeSeconds
                    //show countdown
                    if (!isCountdownShow) {
                        isCountdownShow = true
                        WidgetHelper.toVisible(binding.itemView)
                        binding.imgAppStart.setImageDrawable(imageGifStart)
                        binding.imgAppEnd.setImageDrawable(imageGifEnd)
                    }
                } else {
                    if (isCountdownShow) {
                        isCountdownShow = false
                        WidgetHelper.toGone(binding.itemView)
                    }
                }

            }
        } else {
            // For premium users, or when no sale-off object is stored, the banner is hidden.
            if (isCountdownShow) {
                isCountdownShow = false
                WidgetHelper.toGone(binding.itemView)
            }
        }
    }
}
