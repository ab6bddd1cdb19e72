/*
 * A time picker built from two NumberPickers and an AM/PM button inflated from
 * `R.layout.time_picker`. `currentHour` holds the hour of day as 0-23, as set by the pickers, the
 * button and Calendar. Its setter calls `updateDisplay`, which maps the hour into the picker's 12-
 * or 24-hour range, refreshes the AM/PM label and notifies the listener. The `currentMinute`
 * setter pushes the minute to its picker and notifies. `updateHourMode` sets the hour picker's
 * range and formatter, and init runs it before the first hour is pushed. Hour and minute survive
 * state save and restore through `TimePickerSavedState`.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.NumberPicker
import com.belmevex.heychina.R
import java.text.DateFormatSymbols
import java.util.Calendar

class TimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0) {
    private val hourPicker: NumberPicker
    private val minutePicker: NumberPicker
    private val amPmButton: Button
    private val amLabel: String
    private val pmLabel: String
    /**
     * No range check here. Any value goes straight to `updateDisplay`.
     */
    var currentHour = 0
        set(value) {
            field = value
            updateDisplay()
        }
    var currentMinute = 0
        set(value) {
            field = value
            minutePicker.value = value
            notifyTimeChanged()
        }

    var is24HourView = false
        set(value) {
            // Setting the same mode again does nothing. Otherwise the picker range is switched
            // before the hour is redisplayed, so the converted value fits the new range.
            if (field!=value) {
                field = value
                updateHourMode()
                updateDisplay()
            }
        }
    private var isPm = false
    private var timeChangedListener: OnTimeChangedListener? = null

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.time_picker, this, true)
        hourPicker = findViewById<NumberPicker>(R.id.hour_picker)!!
        hourPicker.setOnValueChangedListener { _, _, newVal ->
            // In 12-hour mode the picker shows 1-12; the half of the day is kept from currentHour.
            currentHour = if (is24HourView) newVal else newVal % 12 + (if (currentHour < 12) 0 else 12)
        }
        minutePicker = findViewById<NumberPicker>(R.id.minute_picker)!!
        minutePicker.minValue = 0
        minutePicker.maxValue = 59
        minutePicker.setFormatter(TWO_DIGIT_FORMATTER)
        minutePicker.setOnValueChangedListener { _, _, newVal -> currentMinute = newVal }
        amPmButton = findViewById<Button>(R.id.am_pm_button)!!
        updateHourMode()
        val now: Calendar = Calendar.getInstance()
        // This must come before the first `currentHour` assignment, because `notifyTimeChanged`
        // dereferences the listener with !! and would throw while it is still null.
        setOnTimeChangedListener(DEFAULT_LISTENER)
        currentHour = now.get(Calendar.HOUR_OF_DAY)
        currentMinute = now.get(Calendar.MINUTE)
        isPm = currentHour < 12
        // Labels come from the default locale's DateFormatSymbols, indexed by `Calendar.AM` and
        // `Calendar.PM`.
        val amPmStrings = DateFormatSymbols().amPmStrings
        amLabel = amPmStrings[AM]
        pmLabel = amPmStrings[PM]
        amPmButton.text = if (!isPm) pmLabel else amLabel
        // Flips the half of the day through the setter, so the display and listener update. For
        // example, 9 becomes 21 and 21 becomes 9.
        amPmButton.setOnClickListener { currentHour = (currentHour + 12) % 24 }
        // Calling the overridden setter passes the disabled state down to both pickers and the
        // button.
        if (!isEnabled) {
            isEnabled = false
        }
    }

    /**
     * Called with the new hour (0-23) and minute after every change.
     */
    interface OnTimeChangedListener {
        fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int)
    }

    fun setIs24HourView(is24HourView: Boolean) {
        this.is24HourView = is24HourView
    }

    fun setOnTimeChangedListener(onTimeChangedListener: OnTimeChangedListener?) {
        timeChangedListener = onTimeChangedListener
    }

    /**
     * Uses the hour picker's baseline for baseline alignment in parent layouts.
     */
    override fun getBaseline(): Int {
        return hourPicker.baseline
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        minutePicker.isEnabled = enabled
        hourPicker.isEnabled = enabled
        amPmButton.isEnabled = enabled
    }

    /**
     * Values go through the setters, so the pickers, the label and the listener all update on
     * restore.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as TimePickerSavedState
        super.onRestoreInstanceState(savedState.superState)
        currentHour = savedState.hour
        currentMinute = savedState.minute
    }

    override fun onSaveInstanceState(): Parcelable {
        return TimePickerSavedState(super.onSaveInstanceState(), currentHour, currentMinute)
    }

    private fun updateHourMode() {
        val amPmView = amPmButton
        if (is24HourView) {
            hourPicker.minValue = MIN_HOUR_24
            hourPicker.maxValue = MAX_HOUR_24
            hourPicker.setFormatter(TWO_DIGIT_FORMATTER)
            amPmView.visibility = GONE
        } else {
            hourPicker.minValue = MIN_HOUR_12
            hourPicker.maxValue = MAX_HOUR_12
            // A null formatter makes the hour picker show plain numbers, unpadded.
            hourPicker.setFormatter(null)
            amPmView.visibility = VISIBLE
        }
    }

    private fun notifyTimeChanged() {
        // A listener must be set. Passing null to `setOnTimeChangedListener` makes the next change
        // throw here.
        val listener = timeChangedListener!!
        listener.onTimeChanged(this, currentHour, currentMinute)
    }

    private fun updateDisplay() {
        // 12-hour mapping: 0 shows 12, 13 shows 1, 12 stays 12 and 5 stays 5.
        var newHour = currentHour
        if (!is24HourView) {
            if (newHour > MAX_HOUR_12) {
                newHour -= 12
            } else if (newHour == 0) {
                newHour = MAX_HOUR_12
            }
        }
        hourPicker.value = newHour
        isPm = currentHour < 12
        // `isPm` is true before noon, and that case shows `amLabel`. Hour 9 shows the AM text and
        // hour 15 the PM text.
        amPmButton.text = if (isPm) amLabel else pmLabel
        notifyTimeChanged()
    }

    companion object {
        private const val HOUR = 0
        private const val MINUTE = 1
        private const val AM = Calendar.AM
        private const val PM = Calendar.PM
        private const val MIN_HOUR_24 = 0
        private const val MAX_HOUR_24 = 23
        private const val MIN_HOUR_12 = 1
        private const val MAX_HOUR_12 = 12
        private val DEFAULT_LISTENER: OnTimeChangedListener = object : OnTimeChangedListener {
            override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {}
        }
        /**
         * Pads to two digits, so 5 is shown as "05".
         */
        private val TWO_DIGIT_FORMATTER: NumberPicker.Formatter =
            NumberPicker.Formatter { String.format("%02d", it) }
    }

    /**
     * Hour and minute kept across a configuration change, and in the parcel when Android ends the
     * process.
     */
    class TimePickerSavedState(superState: Parcelable?, val hour: Int, val minute: Int) :
        View.BaseSavedState(superState) {
        /**
         * Writes the superclass state first, then hour, then minute. CREATOR reads them back in
         * that same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(hour)
            out.writeInt(minute)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TimePickerSavedState> {
                // The view's own state comes first, as writeToParcel puts it.
                override fun createFromParcel(source: Parcel) =
                    TimePickerSavedState(View.BaseSavedState.CREATOR.createFromParcel(source).superState, source.readInt(), source.readInt())

                override fun newArray(size: Int) = arrayOfNulls<TimePickerSavedState>(size)
            }
        }
    }
}
