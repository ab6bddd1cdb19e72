/*
 * Edits the reminder in a dialog: onViewCreated reads the saved switch and time from
 * SharedPreferenceHelper, keeps the picked hour and minute in timeHour and timeMinute as the
 * picker moves, and Save writes them back as "HH:mm" with the notification title and text, then
 * posts NOTIFICATION_REMINDER on the default EventBus. The callback given to newInstance runs on
 * every dismissal, whether or not Save was pressed.
 */
package com.belmevex.heychina.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belmevex.heychina.R
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.DialogReminderFragmentBinding
import com.belmevex.heychina.ui.widgets.TimePicker
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * The study reminder of the settings tab: on or off, and its daily time. Save stores both and
 * asks MainActivity to set the alarm again, as the onboarding reminder step does.
 */
@AndroidEntryPoint(DialogFragment::class)
class ReminderFragmentDialog : Hilt_ReminderFragmentDialog() {

    @Inject
    lateinit var sharedPref: SharedPreferenceHelper

    /**
     * Held only between onCreateView and onDestroyView, so the dialog does not keep its views once
     * they are gone.
     */
    private var binding: DialogReminderFragmentBinding? = null
    private var onDismissListener: (() -> Unit)? = null
    private var timeHour = 0
    private var timeMinute = 0

    companion object {
        fun newInstance(onDismissListener: () -> Unit): ReminderFragmentDialog =
            ReminderFragmentDialog().apply { this.onDismissListener = onDismissListener }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogReminderFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.tvTitle.text = getString(R.string.study_reminder)
        // A saved "HH:mm" wins; an unreadable one opens at 00:00.
        sharedPref.timeReminder.split(":").let {
            // For example "7:5" gives hour 7 and minute 5, shown as 07:05, and an empty string
            // gives 00:00.
            timeHour = it.getOrNull(0)?.toIntOrNull() ?: 0
            timeMinute = it.getOrNull(1)?.toIntOrNull() ?: 0
        }
        binding.tvTime.text = formatTime()
        // The 24-hour view matches the "HH:mm" that is saved, so no AM/PM conversion is needed.
        binding.timePicker.setIs24HourView(true)
        binding.timePicker.currentHour = timeHour
        binding.timePicker.currentMinute = timeMinute
        binding.timePicker.setOnTimeChangedListener(object : TimePicker.OnTimeChangedListener {
            override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
                timeHour = hourOfDay
                timeMinute = minute
                binding.tvTime.text = formatTime()
            }
        })
        binding.scTime.isChecked = sharedPref.isNotifyReminder
        // The overlay covers the time while the reminder is off.
        binding.bgCancel.visibility = if (binding.scTime.isChecked) View.GONE else View.VISIBLE
        binding.scTime.setOnCheckedChangeListener { _, isChecked ->
            binding.bgCancel.visibility = if (isChecked) View.GONE else View.VISIBLE
        }
        // The empty handler makes the overlay take every tap, so the picker and time beneath it
        // cannot be changed while the reminder is off.
        binding.bgCancel.setOnClickListener { }
        binding.btnSave.setOnClickListener {
            // The time is saved even when the reminder is switched off, so turning it on later
            // starts from the last picked time.
            sharedPref.isNotifyReminder = binding.scTime.isChecked
            sharedPref.titleNotify = getString(R.string.content_notify)
            sharedPref.contentNotify = getString(R.string.content_study_reminder)
            sharedPref.timeReminder = formatTime()
            // Posted only after every preference is written, so whoever handles the event reads
            // the new values.
            EventBus.getDefault().post(EventBusState.NOTIFICATION_REMINDER)
            dismiss()
        }
    }

    /**
     * Locale.ROOT keeps ASCII digits whatever the device language, so the saved string always
     * splits back into numbers at the next opening.
     */
    private fun formatTime() = String.format(Locale.ROOT, "%02d:%02d", timeHour, timeMinute)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the dialog closes, whether by Save or by cancelling.
        onDismissListener?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
