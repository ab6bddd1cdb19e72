/*
 * Builds the onboarding step where the user picks a daily reminder time, switches reminders on or
 * off, and saves both. On construction every part is hidden, then a main-thread coroutine fades
 * the root in and, 600 ms later, slides the title, text, save button and time card in. The start
 * time is the stored reminder, or the current clock time if none is stored. It is split into the
 * hour and minute for the picker, and each picker change rebuilds the "HH:mm" text shown in the
 * card. Saving writes the switch state, the notification texts and the time to preferences, posts
 * an event on the default EventBus and calls the next listener with 3.
 */
package com.belmevex.heychina.ui.widgets.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.belmevex.heychina.R
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.ViewOnboardingReminderSetupBinding
import com.belmevex.heychina.ui.widgets.TimePicker
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OnBoardingReminderViewSetUpView(context: Context) : RelativeLayout(context) {
    private val binding: ViewOnboardingReminderSetupBinding =
        ViewOnboardingReminderSetupBinding.inflate(LayoutInflater.from(context), this, true)
    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }
    /**
     * Holds the time as text. It is either the stored string, or a zero-padded "HH:mm" built from
     * the clock or the picker.
     */
    var timesReminder = ""
    lateinit var bottomUp: Animation
    lateinit var slideInLeft: Animation
    lateinit var slideInRight: Animation
    lateinit var fadeIn: Animation

    private var timeHour = 0
    private var timeMinute = 0
    private var nextListener: IntCallback? = null

    /**
     * The primary constructor and its init block run before this body, so the listener is still
     * null during init. That causes no problem, because it is read only when save is clicked.
     */
    constructor(context: Context, nextListener: IntCallback?) : this(context) {
        this.nextListener = nextListener
    }

    init {
        binding.cardTime.background = DrawableHelper.rectangle(context, R.color.colorPrimary, 20f)
        binding.btnSaveTime.background = DrawableHelper.rectangle(context, R.color.colorBackgroundChild_Day, 30f)
        // Pushes the title below the status bar. Its top margin becomes the status bar height plus
        // 36dp converted to pixels.
        if (WidgetHelper.getStatusBarHeight(context) > 0) {
            val layoutParams = binding.tvTitle.layoutParams as LayoutParams
            layoutParams.setMargins(
                0,
                WidgetHelper.getStatusBarHeight(context) + AppHelper.convertDpToPixel(context, 36f).toInt(),
                0,
                0
            )
        }
        WidgetHelper.toGone(binding.tvTitle)
        WidgetHelper.toGone(binding.tvContentOnboard3)
        WidgetHelper.toGone(binding.btnSaveTime)
        WidgetHelper.toGone(binding.root)
        WidgetHelper.toGone(binding.cardTime)

        bottomUp = AnimationUtils.loadAnimation(context, R.anim.bottom_up_300)
        slideInLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_left_2)
        slideInRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)

        // Views are touched here, so this runs on the main dispatcher. The delay lets the 600 ms
        // fade play before the children appear.
        CoroutineScope(Dispatchers.Main).launch {
            WidgetHelper.toVisible(binding.root)

            binding.root.startAnimation(fadeIn)
            delay(600)
            WidgetHelper.toVisible(binding.tvTitle)
            WidgetHelper.toVisible(binding.tvContentOnboard3)
            WidgetHelper.toVisible(binding.btnSaveTime)
            WidgetHelper.toVisible(binding.cardTime)

            binding.tvTitle.startAnimation(slideInLeft)
            binding.tvContentOnboard3.startAnimation(slideInRight)
            binding.btnSaveTime.startAnimation(slideInLeft)
            binding.cardTime.startAnimation(bottomUp)
        }

        // The title and the save button share this animation object. The button stays disabled
        // from the start to the end of the slide, so it cannot be tapped while it is moving.
        slideInLeft.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.btnSaveTime.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.btnSaveTime.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animation?) {}

        })

        val pattern = "HH:mm"
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val times = simpleDateFormat.format(Date())
        // A stored reminder takes priority. Otherwise the current time is used, and "00:00" is
        // used if the formatted clock text is empty.
        if (preferenceHelper.timeReminder.isEmpty())
            timesReminder = if (times.isEmpty()) "00:00" else times
        else timesReminder = preferenceHelper.timeReminder
        // For "07:45" this gives hour 7 and minute 45. Text that is not a number resets both to 0.
        try {
            val temp = timesReminder.split(Regex(":"))
            this.timeHour = temp[0].toInt()
            this.timeMinute = temp[1].toInt()
        } catch (e: NumberFormatException) {
            this.timeHour = 0
            this.timeMinute = 0
        }

        binding.tvTime.text = timesReminder
        binding.timePicker.currentHour = this.timeHour
        binding.timePicker.currentMinute = this.timeMinute
        binding.timePicker.setIs24HourView(true)
        binding.timePicker.setOnTimeChangedListener(object : TimePicker.OnTimeChangedListener {
            override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
                // The values are read from the picker view rather than from the callback
                // arguments. A null view gives 0.
                timeHour = view?.currentHour ?: 0
                timeMinute = view?.currentMinute ?: 0
                // Pads each part to two digits. For example, hour 7 and minute 5 become "07:05".
                timesReminder =
                    (if (timeHour < 10) "0$timeHour" else timeHour.toString()) + ":" + (if (timeMinute < 10) "0$timeMinute" else timeMinute.toString())

                binding.tvTime.text = timesReminder
            }
        })

        // When the switch is off, the overlay is shown over the time controls so they cannot be
        // changed. When it is on, the overlay is removed.
        binding.scTime.setOnCheckedChangeListener { _, isChecked ->
            binding.bgTimeCancelReminder.setVisibility(if (isChecked) View.GONE else View.VISIBLE)
        }

        // Consumes taps so the controls under the overlay stay inactive
        binding.bgTimeCancelReminder.setOnClickListener { }

        // The writes happen inside the callback passed to AnimationHelper.scaleAnimation together
        // with 0.96f, not directly in the click handler.
        binding.btnSaveTime.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    preferenceHelper.isNotifyReminder = binding.scTime.isChecked
                    preferenceHelper.titleNotify = context.getString(R.string.content_notify)
                    preferenceHelper.contentNotify = context.getString(R.string.content_study_reminder)
                    // The time is saved even when the switch is off, so it becomes the start value
                    // the next time this view is built.
                    preferenceHelper.timeReminder = timesReminder
                    EventBus.getDefault().post(EventBusState.NOTIFICATION_REMINDER)
                    nextListener?.execute(3)
                }
            }, 0.96f)

        }
    }
}
