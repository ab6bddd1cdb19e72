/*
 * Lets the user pick a reminder time and turn reminders on or off, then saves both to shared
 * preferences. onCreate styles the views, reveals them after a delay, and seeds the time from the
 * saved preference or the current clock. It keeps hour, minute and selectedTime in step with the
 * TimePicker, and on Setup writes TIME_REMINDER and IS_NOTIFY_REMINDER and finishes.
 * attachBaseContext applies the stored language the same way ReminderActivity does. Back is
 * ignored, so Setup is the only exit.
 */
package com.belmevex.heychina.presentation.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.ActivityReminderSetupBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.AppUtils
import utils.DrawableHelper
import utils.LocaleHelper
import utils.PreferenceHelper
import utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReminderSetupActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val firebaseAnalytics: FirebaseAnalytics by lazy { Firebase.analytics }

    /**
     * Assigned early in onCreate. It supplies the saved time on open, and its sharedPreferences
     * receives the write on Setup.
     */
    lateinit var preferenceHelper: PreferenceHelper
    var binding: ActivityReminderSetupBinding? = null
    /**
     * hour and minute mirror the picker; they stay 0 until the saved or current time is parsed.
     */
    var hour: Int = 0
    var minute: Int = 0
    lateinit var fadeInAnimation: Animation
    lateinit var slideInLeft: Animation
    lateinit var fadeOutAnimation: Animation
    lateinit var scaleAnimation: Animation
    /**
     * Holds the time as "HH:mm", both for display in tvTime and for saving.
     */
    var selectedTime: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReminderSetupBinding.inflate(layoutInflater)
        preferenceHelper = PreferenceHelper(this)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(binding!!.root)
        binding?.let { binding ->
            binding.cardReminderTime.background =
                DrawableHelper.createRoundedDrawable(this@ReminderSetupActivity, R.color.black_020, 20f)

            binding.btnSetup.background =
                DrawableHelper.createRoundedDrawable(this@ReminderSetupActivity, R.color.primary, 30f)
            // Keep the title below the status bar
            if (ViewUtils.getStatusBarHeight(this@ReminderSetupActivity) > 0)
                (binding.tvTitle.layoutParams as RelativeLayout.LayoutParams).setMargins(
                    0,
                    ViewUtils.getStatusBarHeight(this@ReminderSetupActivity) + AppUtils.dpToPx(this@ReminderSetupActivity, 36f).toInt(),
                    0,
                    0
                )

            ViewUtils.hide(binding.tvTitle)
            ViewUtils.hide(binding.tvContentOnboard3)
            ViewUtils.hide(binding.btnSetup)
            ViewUtils.hide(binding.root)
            ViewUtils.hide(binding.cardReminderTime)

            fadeInAnimation = AnimationUtils.loadAnimation(this@ReminderSetupActivity, R.anim.fade_in)
            slideInLeft =
                AnimationUtils.loadAnimation(this@ReminderSetupActivity, R.anim.slide_in_left)
            fadeOutAnimation =
                AnimationUtils.loadAnimation(this@ReminderSetupActivity, R.anim.fade_out)
            scaleAnimation =
                AnimationUtils.loadAnimation(this@ReminderSetupActivity, R.anim.scale_up_animation)
            // Timeline: at 1000 ms the root, title and content text appear and fade in together.
            // At 1750 ms the time card and Setup button appear and fade in.
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000L)
                binding.root.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvContentOnboard3.visibility = View.VISIBLE
                binding.tvTitle.startAnimation(fadeInAnimation)
                binding.tvContentOnboard3.startAnimation(fadeInAnimation)
                delay(750L)
                binding.cardReminderTime.visibility = View.VISIBLE
                binding.btnSetup.visibility = View.VISIBLE
                binding.cardReminderTime.startAnimation(fadeInAnimation)
                binding.btnSetup.startAnimation(fadeInAnimation)
            }

            slideInLeft.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {}

                    override fun onAnimationRepeat(animation: Animation?) {}
                }
            )

            // Formats the clock in 24-hour form, e.g. 7:05 pm becomes "19:05", which matches the
            // stored format.
            val currentTime =
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

            // A saved reminder time wins. Only when the stored value is empty does the current
            // time (or "00:00" if that is empty) become the starting value.
            selectedTime = if (preferenceHelper.getReminderTime().isEmpty()) {
                if (currentTime.isEmpty()) "00:00" else currentTime
            } else preferenceHelper.getReminderTime()

            // Example: "19:05" splits into "19" and "05", giving hour 19 and minute 5. A
            // non-numeric part sets the picker to 0:00, while tvTime still shows selectedTime as
            // read.
            try {
                val timeAr = Regex(":").split(selectedTime).toTypedArray()
                hour = timeAr[0].toInt()
                minute = timeAr[1].toInt()
            } catch (e: NumberFormatException) {
                hour = 0
                minute = 0
            }

            binding.tvTime.text = selectedTime

            // The time-changed listener is attached only after these seeds, so seeding does not
            // rewrite selectedTime.
            binding.timePicker.currentHour = hour
            binding.timePicker.currentMinute = minute
            // The 24-hour view matches the HH:mm format used for parsing and saving.
            binding.timePicker.setIs24HourView(true)

            binding.timePicker.setOnTimeChangedListener { _, hourOfDay, minuteOfHour ->
                hour = hourOfDay
                minute = minuteOfHour
                // %02d zero-pads, so hour 9 and minute 5 become "09:05", the same form that is
                // parsed back on the next open.
                selectedTime = String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minuteOfHour)
                binding.tvTime.text = selectedTime
            }

            // The switch only enables or disables the picker; selectedTime is kept and is saved
            // whatever the switch state.
            binding.switchReminder.setOnCheckedChangeListener { _, isChecked ->
                binding.timePicker.isEnabled = isChecked
            }

            // Registering a listener makes this view clickable, so taps on it are consumed here
            // rather than reaching views behind it.
            binding.clPopup.setOnClickListener { }

            // The chosen time and the switch state are written together with apply, which updates
            // the in-memory preferences at once and writes to disk in the background, before the
            // screen finishes.
            binding.btnSetup.setOnClickListener {
                binding.btnSetup.startAnimation(scaleAnimation)
                preferenceHelper.sharedPreferences.edit().putString("TIME_REMINDER", selectedTime)
                    .putBoolean("IS_NOTIFY_REMINDER", binding.switchReminder.isChecked).apply()
                finish()
            }
        }
        // Logged on every onCreate, including recreation after a configuration change.
        firebaseAnalytics.logEvent("ReminderSetupScr_Show", null)
    }

    /**
     * If newBase is null, null is passed to super unchanged; otherwise the context is wrapped with
     * the saved language.
     */
    override fun attachBaseContext(newBase: Context?) {
        val context = newBase?.let { context ->
            val sharedPreferences = PreferenceHelper(context)
            LocaleHelper.wrapContext(context, sharedPreferences.getLanguage())
        }
        super.attachBaseContext(context)
    }

    /**
     * Back is ignored because super is not called, so leaving without Setup saves nothing.
     */
    override fun onBackPressed() {}
}
