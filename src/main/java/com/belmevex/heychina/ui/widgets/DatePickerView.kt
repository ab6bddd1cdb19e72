/*
 * Wraps a DatePicker in a full-screen overlay that the caller adds to a screen: the constructor
 * sets the start date and the buttons, animateView plays the entry, and every way out goes through
 * close. close only calls closeCallback, so removing the view is left to that callback.
 */
package com.belmevex.heychina.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belmevex.heychina.databinding.ViewDatePickerBinding
import com.belmevex.heychina.utils.callback.DateCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import java.util.Calendar

/**
 * A date picker laid over the screen. It opens at the given day, month (1 to 12) and year, or at
 * today when they are not set (0); OK reports the picked date with a 1-based month, and OK, close
 * or a tap outside the card call the close callback.
 */
@SuppressLint("ViewConstructor")
class DatePickerView(
    context: Context,
    day: Int,
    month: Int,
    year: Int,
    private val dateCallback: DateCallback?,
    private val closeCallback: VoidCallback?
) : FrameLayout(context) {

    private val binding = ViewDatePickerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val today = Calendar.getInstance()
        // All three must be positive; if any is 0, all three fall back to today, e.g. day 15 with
        // month 0 opens at today.
        val isSet = day > 0 && month > 0 && year > 0
        // DatePicker months run 0 to 11, so the 1-based month is lowered here and raised again on
        // OK: month 3 opens as 2 and is reported as 3.
        binding.datePicker.updateDate(
            if (isSet) year else today.get(Calendar.YEAR),
            if (isSet) month - 1 else today.get(Calendar.MONTH),
            if (isSet) day else today.get(Calendar.DAY_OF_MONTH)
        )
        binding.datePicker.maxDate = today.timeInMillis
        binding.btnOk.setOnClickListener {
            binding.datePicker.apply { dateCallback?.execute(dayOfMonth, this.month + 1, this.year) }
            close()
        }
        binding.btnClose.setOnClickListener { close() }
        binding.viewBackground.setOnClickListener { close() }
        // A clickable card takes taps made inside it, so they never reach viewBackground and close
        // the picker.
        binding.cardPickerDate.isClickable = true
    }

    /**
     * Fades the overlay in and lifts the card into place.
     */
    fun animateView() {
        alpha = 0f
        // The card starts a quarter of the screen height lower, e.g. 500 px on a screen 2000 px
        // tall, and slides up over the same 250 ms in which the overlay fades in.
        binding.cardPickerDate.translationY = resources.displayMetrics.heightPixels / 4f
        animate().alpha(1f).setDuration(250).start()
        binding.cardPickerDate.animate().translationY(0f).setDuration(250).start()
    }

    private fun close() {
        closeCallback?.execute()
    }
}
