/*
 * Shows a reminder prompt. onCreate inflates the layout, styles the card and buttons, hides every
 * view and then reveals them in a timed, animated sequence run in a lifecycle coroutine. Skip
 * closes the screen. Next opens ReminderSetupActivity and closes this one. attachBaseContext wraps
 * the base context with the language stored in preferences so resources resolve in that locale.
 * The back button is ignored, so the two buttons are the only way out.
 */
package com.belmevex.heychina.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.belmevex.heychina.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import common.ReminderOnboardingHelper
import databinding.ActivityReminderBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.AppUtils
import utils.DrawableHelper
import utils.LocaleHelper
import utils.PreferenceHelper
import utils.ViewUtils

class ReminderActivity : ReminderOnboardingHelper() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created lazily, so Firebase is first touched by the logEvent call at the end of onCreate.
     */
    val firebaseAnalytics: FirebaseAnalytics by lazy { Firebase.analytics }

    /**
     * Assigned at the start of onCreate; the !! before setContentView relies on that assignment
     * just above it.
     */
    var binding: ActivityReminderBinding? = null
    /**
     * These four animations are loaded inside onCreate before the coroutine starts. Reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fadeInAnimation: Animation
    lateinit var slideInLeft: Animation
    lateinit var fadeOutAnimation: Animation
    lateinit var scaleAnimation: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReminderBinding.inflate(layoutInflater)
        PreferenceHelper(this)

        // The status bar is made white, and the layout is drawn under it (LAYOUT_FULLSCREEN). That
        // is why the title gets a top margin of status-bar height plus 36dp below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(binding!!.root)

        binding?.apply {
            cardReminder.background =
                DrawableHelper.createRoundedDrawable(this@ReminderActivity, R.color.black_020, 8f)
            btnSkip.background =
                DrawableHelper.createRoundedDrawable(this@ReminderActivity, R.color.black_020, 30f)
            btnNext.background = DrawableHelper.createStrokeDrawable(
                this@ReminderActivity,
                R.color.primary_070,
                2f,
                30f
            )

            // Keep the title below the status bar
            if (ViewUtils.getStatusBarHeight(this@ReminderActivity) > 0)
                (tvTitle.layoutParams as RelativeLayout.LayoutParams).setMargins(
                    0,
                    ViewUtils.getStatusBarHeight(this@ReminderActivity) + AppUtils.dpToPx(this@ReminderActivity, 36f)
                        .toInt(), 0, 0
                )

            // Every animated view, root included, starts hidden so nothing shows before the timed
            // reveal.
            ViewUtils.hide(tvTitle)
            ViewUtils.hide(tvContentOnboard3)
            ViewUtils.hide(ivPhone)
            ViewUtils.hide(layoutNotify)
            ViewUtils.hide(btnSkip)
            ViewUtils.hide(btnNext)
            ViewUtils.hide(root)

            fadeInAnimation = AnimationUtils.loadAnimation(this@ReminderActivity, R.anim.fade_in)
            slideInLeft = AnimationUtils.loadAnimation(this@ReminderActivity, R.anim.slide_in_left)
            fadeOutAnimation =
                AnimationUtils.loadAnimation(this@ReminderActivity, R.anim.fade_out)
            scaleAnimation =
                AnimationUtils.loadAnimation(this@ReminderActivity, R.anim.scale_up_animation)
            // Timeline: at 1000 ms the root, title and phone image appear and the title fades in.
            // At 2000 ms the content text appears and the phone fades in. At 2750 ms the notify
            // layout, Skip and Next appear; the first two fade in and Next slides in from the
            // left. lifecycleScope cancels these delays when the activity is destroyed.
            lifecycleScope.launch {
                delay(1000L)
                root.visibility = View.VISIBLE
                tvTitle.visibility = View.VISIBLE
                tvTitle.startAnimation(fadeInAnimation)
                ivPhone.visibility = View.VISIBLE
                delay(1000L)
                tvContentOnboard3.visibility = View.VISIBLE
                ivPhone.startAnimation(fadeInAnimation)
                delay(750L)
                layoutNotify.visibility = View.VISIBLE
                btnSkip.visibility = View.VISIBLE
                btnNext.visibility = View.VISIBLE
                layoutNotify.startAnimation(fadeInAnimation)
                btnSkip.startAnimation(fadeInAnimation)
                btnNext.startAnimation(slideInLeft)
            }

            slideInLeft.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {}

                    override fun onAnimationRepeat(animation: Animation?) {}
                }
            )

            // Skip only closes this screen; no reminder settings are written here.
            btnSkip.setOnClickListener {
                finish()
            }

            // Finishing after starting the setup screen means back navigation from setup does not
            // return here.
            btnNext.setOnClickListener {
                startActivity(Intent(this@ReminderActivity, ReminderSetupActivity::class.java))
                finish()
            }
        }

        // Logged on every onCreate, which includes recreation after a configuration change.
        firebaseAnalytics.logEvent("ReminderScr_Show", null)
    }

    /**
     * The language comes from PreferenceHelper. If newBase is null, null is passed to super
     * unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val context = newBase?.let { context ->
            val sharedPreferences = PreferenceHelper(context)
            LocaleHelper.wrapContext(context, sharedPreferences.getLanguage())
        }
        super.attachBaseContext(context)
    }

    /**
     * Back is ignored because super is not called.
     */
    override fun onBackPressed() {}
}
