/*
 * Shows a premium sale countdown banner and keeps its day, hour, minute and second labels in step
 * with a server clock. refreshCountdown reads the stored sale window, dismissal flags and
 * countdown timestamps from PreferenceHelper. It then picks a target endTime in seconds and shows
 * or hides the root. Each assignment to timeServer then renders the time left until endTime. The
 * two share endTime and countdownShow: labels are only drawn while countdownShow is true, so
 * refreshCountdown must run before timeServer updates produce any text, and a tick at or past
 * endTime hides the banner by itself.
 */
package com.belmevex.heychina.presentation.widgets.premium

import databinding.PremiumCountdownBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.belmevex.heychina.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.days
import kotlin.time.DurationUnit
import utils.PreferenceHelper
import utils.ViewUtils.hide
import utils.ViewUtils.show

class PremiumCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    private val binding: PremiumCountdownBinding
    private val preferenceHelper by lazy { PreferenceHelper(context) }
    /**
     * Current server time in seconds, the same unit as endTime; each assignment re-renders the
     * labels, and zero is treated as unset, so nothing is drawn.
     */
    var timeServer = 0L
        set(value) {
            field = value
            if (countdownShow && field != 0L) {
                // Reaching the target hides the banner and clears countdownShow, so later ticks
                // draw nothing until refreshCountdown picks a new target.
                if (endTime <= value) {
                    countdownShow = false
                    binding.root.hide()
                    return
                }
                // Split the remaining seconds into days, hours, minutes and seconds
                var timeRemaining = (endTime - value).toInt()
                // For 90061 seconds left this yields 1 day, 1 hour, 1 minute and 1 second.
                val day = timeRemaining / (24 * 3600)
                timeRemaining -= day * 24 * 3600
                val hour = timeRemaining / 3600
                timeRemaining -= hour * 3600
                val minute = timeRemaining / 60
                timeRemaining -= minute * 60
                val second = timeRemaining

                // Values under 10 get a leading zero, and counts of 0 or 1 use the singular unit
                // string.
                binding.tvDay.text =
                    if (day < 10) "0$day" else day.toString()
                binding.tvDayUnit.text =
                    context.getString(if (day < 2) R.string.day else R.string.days)
                binding.tvHour.text =
                    if (hour < 10) "0$hour" else hour.toString()
                binding.tvHourUnit.text =
                    context.getString(if (hour < 2) R.string.hour else R.string.hours)
                binding.tvMinute.text =
                    if (minute < 10) "0$minute" else minute.toString()
                binding.tvMinuteUnit.text =
                    context.getString(if (minute < 2) R.string.minute else R.string.minutes)
                binding.tvSecond.text =
                    if (second < 10) "0$second" else second.toString()
                binding.tvSecondUnit.text =
                    context.getString(if (second < 2) R.string.second else R.string.seconds)
            }
        }
    /**
     * Target instant in seconds; only refreshCountdown writes it.
     */
    private var endTime = 0L
    /**
     * True while the banner is visible; it gates rendering in the timeServer setter and the
     * one-time show and image loading in refreshCountdown.
     */
    var countdownShow = false
    /**
     * Selects which dismissal flag refreshCountdown checks first.
     */
    var usePlatinum = false

    init {
        binding = PremiumCountdownBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Only recolours the title and is independent of usePlatinum.
     */
    fun setPlatinum(value: Boolean) {
        binding.tvTitle.setTextColor(ContextCompat.getColor(context, if (value) R.color.platinum else R.color.colorGrey))
    }

    /**
     * Chooses the countdown target in priority order. First comes the active sale window, then a
     * saved countdown end or a recent countdown start, then a 24-hour window when server time is
     * ahead of local time. With none of these, or when the banner is dismissed or the sale dates
     * are missing, the banner is hidden.
     */
    fun refreshCountdown() {
        val saleOff = preferenceHelper.getSaleOff()
        val isDismissed =
            if (usePlatinum) preferenceHelper.isPlatinumDismissed() else preferenceHelper.isDismissed()
        if (!isDismissed && saleOff != null && !saleOff.startAndroid.isNullOrEmpty() && !saleOff.endAndroid.isNullOrEmpty()) {
            // Dates containing Z are parsed as UTC timestamps with milliseconds and all others as
            // epoch milliseconds; an unparsable date becomes 0, and both bounds are then cut to
            // seconds.
            var startTime =
                if (saleOff.startAndroid!!.contains("Z")) SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    Locale.getDefault()
                ).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(saleOff.startAndroid!!)?.time ?: 0L
                else saleOff.startAndroid!!.toLong()
            startTime /= 1000
            var saleEndTime =
                if (saleOff.endAndroid!!.contains("Z")) SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    Locale.getDefault()
                ).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(
                    saleOff.endAndroid!!
                )?.time
                    ?: 0L
                else saleOff.endAndroid!!.toLong()
            saleEndTime /= 1000
            // Prefers the last ticked server time and falls back to the stored one.
            val time =
                if (timeServer != 0L) timeServer else preferenceHelper.getServerTime()
            // The window starts one second after startTime and excludes saleEndTime: with start
            // 1000 and end 2000, times 1001 through 1999 qualify.
            val dateExpire = startTime + 1 <= time && time < saleEndTime
            if (dateExpire) {
                // endTime is updated before the early return, so an already visible banner just
                // retargets; showing and image loading happen only on the hidden-to-shown
                // transition.
                endTime = saleEndTime
                if (countdownShow) return
                countdownShow = true
                binding.root.show()
                Glide.with(this).asDrawable().load(R.drawable.premium_bg1).into(binding.imgBackground)
                Glide.with(this).asDrawable().load(R.drawable.ic_bg_countdown).into(binding.imgCountdownBg)
            } else {
                // Server clock minus local clock in seconds; a lead from 1 to 86400 seconds
                // enables the 24-hour fallback.
                val timeDiff =
                    preferenceHelper.getServerTime() - (preferenceHelper.getLocalTimeMillis() / 1000)
                val saleOff24h =
                    timeDiff <= 1.days.toLong(
                        DurationUnit.SECONDS
                    ) && timeDiff > 0
                val isEndTime = preferenceHelper.getCountdownEndTime() > preferenceHelper.getServerTime()
                // A saved countdown start counts while it is nonzero and less than one day old:
                // with last = 5000 and server time 50000 it holds, and endTime becomes 91400.
                val countdownAvailable =
                    !preferenceHelper.isDismissed() && preferenceHelper.getLastCountdownTime() < preferenceHelper.getServerTime()
                            && preferenceHelper.getLastCountdownTime() + 1.days.toLong(
                        DurationUnit.SECONDS
                    ) > preferenceHelper.getServerTime() && preferenceHelper.getLastCountdownTime() != 0L
                if (isEndTime || countdownAvailable) {
                    // A recent countdown start takes priority over the stored countdown end time.
                    endTime =
                        if (countdownAvailable) preferenceHelper.getLastCountdownTime() + 1.days.toLong(
                            DurationUnit.SECONDS
                        ) else preferenceHelper.getCountdownEndTime()
                    if (countdownShow) return
                    countdownShow = true
                    binding.root.show()
                    Glide.with(this).asDrawable().load(R.drawable.premium_bg1).into(binding.imgBackground)
                    Glide.with(this).asDrawable().load(R.drawable.ic_bg_countdown).into(binding.imgCountdownBg)
                } else if (saleOff24h) {
                    // The fallback target is one day after the current local time, in seconds.
                    endTime =
                        preferenceHelper.getLocalTimeMillis() / 1000 + 1.days.toLong(
                            DurationUnit.SECONDS
                        )
                    if (countdownShow) return
                    countdownShow = true
                    binding.root.show()
                    Glide.with(this).asDrawable().load(R.drawable.premium_bg1).into(binding.imgBackground)
                    Glide.with(this).asDrawable().load(R.drawable.ic_bg_countdown).into(binding.imgCountdownBg)
                } else {
                    // Hiding only happens on a shown-to-hidden transition, so repeated refreshes
                    // do nothing extra.
                    if (countdownShow) {
                        countdownShow = false
                        binding.root.hide()
                    }
                }
            }
        } else {
            if (countdownShow) {
                countdownShow = false
                binding.root.hide()
            }
        }
    }
}
