/*
 * Shows a sale pop-up whose image depends on the app language and whose close button plays a scale
 * animation before calling onCloseClickListener. A countdown coroutine on an IO scope starts in
 * init from two stored values, the sale end time and the server time. Once per second it splits
 * their difference in seconds into days, hours, minutes and seconds, and writes them with singular
 * or plural labels on the main thread. The scope is cancelled when the view leaves the window,
 * which ends the loop.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.LayoutPopUpSaleBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LayoutPopUpSale(
    context: Context, attributeSet: AttributeSet? = null, private val onCloseClickListener: VoidCallback
) :
    ConstraintLayout(context, attributeSet) {
    /**
     * Inflated and attached to this layout on first use, which happens in init.
     */
    private val binding by lazy {
        LayoutPopUpSaleBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    private val preferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    private val scope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    init {
        // Only "vi" and "en" have their own images; any other language gets popup_kr.
        binding.imgPopUp.setImageResource(
            when (preferenceHelper.getLanguageApp()) {
                "vi" -> R.drawable.popup
                "en" -> R.drawable.popup_en
                else -> R.drawable.popup_kr
            }
        )

        binding.ibClose.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    onCloseClickListener.execute()
                }
            })
        }

        val timeSaleEnd = preferenceHelper.getTimeSaleWhenFirstInstall()
        // Read once; from here the loop advances its own copy rather than rereading preferences.
        var timeServer = preferenceHelper.getTimeServer()

        // Countdown to the end of the sale, refreshed once per second
        scope.launch {
            while (true) {
                // Waits before the first update, so this loop shows nothing until one second has
                // passed.
                delay(1000)
                val diffTime = (timeSaleEnd - timeServer).toInt()

                // Example: a difference of 90061 seconds gives 1 day with 3661 left, then 1 hour
                // with 61 left, then 1 minute and 1 second.
                var day = (diffTime / 1.days.inWholeSeconds).toInt()
                var remainingSecondsAfterDay = diffTime - day * 1.days.inWholeSeconds
                val hours = (remainingSecondsAfterDay / 1.hours.inWholeSeconds).toInt()
                remainingSecondsAfterDay -= hours * 1.hours.inWholeSeconds
                val minute = (remainingSecondsAfterDay / 1.minutes.inWholeSeconds).toInt()
                val second = remainingSecondsAfterDay - minute * 1.minutes.inWholeSeconds

                withContext(Dispatchers.Main) {
                    // Values below 10 get a leading zero, and counts of 0 and 1 take the singular
                    // label.
                    binding.tvDay.text =
                        if (day < 10) "0${day}" else day.toString()
                    binding.txDay.text =
                        if (day < 2) "${context.getString(R.string.day)}" else "${
                            context.getString(
                                R.string.days
                            )
                        }"

                    binding.tvHour.text =
                        if (hours < 10) "0${hours}" else hours.toString()
                    binding.txHour.text =
                        if (hours < 2) "${context.getString(R.string.hour)}" else "${
                            context.getString(
                                R.string.hours
                            )
                        }"

                    binding.tvMin.text =
                        if (minute < 10) "0${minute}" else minute.toString()
                    binding.txMin.text =
                        if (minute < 2) "${context.getString(R.string.min)}" else "${
                            context.getString(
                                R.string.mins
                            )
                        }"

                    binding.tvSecond.text =
                        if (second < 10) "0${second}" else second.toString()
                    binding.txSecond.text =
                        if (second < 2) "${context.getString(R.string.second)}" else "${
                            context.getString(
                                R.string.seconds
                            )
                        }"
                }

                // Moves the local server time forward one second per tick, so the difference
                // shrinks by one each loop.
                timeServer += 1

                // Lets cancellation from onDetachedFromWindow end the loop at this point as well
                // as inside delay.
                ensureActive()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        scope.cancel()
    }
}
