/*
 * Runs the app's introduction screen: a pager of slides with a page indicator, an auto-advancing
 * CountDownTimer and a touch listener on the pager. Two cards get rounded and stroked backgrounds
 * and separate click handlers, selected by the codes 0 and 1. The back button is ignored.
 * attachBaseContext applies the stored language code. The timer and the current page index are
 * kept in fields so that the listeners built with this activity can share them.
 */
package com.belmevex.heychina.presentation.activity

import G2.LoginItemBinding
import J2.AutoSlideTimer
import J2.IntroAnalyticsProvider
import J2.IntroClickListener
import J2.IntroTouchListener
import J2.PageChangeListener
import K2.SlideAdapter
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import i0.ItemListFactory
import k.n_2
import k3.DrawableHelper
import k3.LocaleWrapper
import k3.PreferenceHelper

class IntroduceAppActivity : n_2() {

    var binding: LoginItemBinding? = null
    lateinit var preferenceHelper: PreferenceHelper
    val analytics: FirebaseAnalytics by lazy(IntroAnalyticsProvider)

    /**
     * Unlike a by-lazy delegate, this holds the Lazy itself; slides.value forces the list when the
     * adapter is created.
     */
    val slides = lazy(ItemListFactory(8, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoginItemBinding.inflate(layoutInflater)
        // This must be set before the apply block below, because that block reads isDarkTheme to
        // pick the stroke color.
        preferenceHelper = PreferenceHelper(this)

        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@IntroduceAppActivity, 2131034224)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        setContentView(binding!!.root)

        binding?.apply {
            cardFirst.background = DrawableHelper.roundedBackground(
                this@IntroduceAppActivity, 2131034204, 30f
            )
            // The stroke color resource depends on the dark-theme preference, 2f wide with a 30f
            // corner radius, matching cardFirst's corners.
            cardSecond.background = DrawableHelper.strokeBackground(
                this@IntroduceAppActivity,
                if (preferenceHelper.isDarkTheme()) 2131035055 else 2131034148,
                2f,
                30f
            )
            pager.adapter = SlideAdapter(0, this@IntroduceAppActivity, slides.value)
            // The indicator is attached after the adapter is set, so it can read the slide count
            // from the pager.
            indicator.setViewPager(pager)
            pager.b(PageChangeListener(this@IntroduceAppActivity, 0, this))
            // CountDownTimer.start returns the timer itself, so the running instance is stored in
            // autoSlideTimer.
            autoSlideTimer = AutoSlideTimer(this@IntroduceAppActivity).start()
            this@IntroduceAppActivity.binding?.pager?.setOnTouchListener(
                IntroTouchListener(0, this@IntroduceAppActivity)
            )
            // Both cards share IntroClickListener, which is told apart by the code 0 for the
            // second card and 1 for the first.
            cardSecond.setOnClickListener(IntroClickListener(this@IntroduceAppActivity, 0))
            cardFirst.setOnClickListener(IntroClickListener(this@IntroduceAppActivity, 1))
        }

        analytics.logEvent("IntroduceAppScr_Show", null)
    }

    override fun onBackPressed() {
        // Back navigation is disabled on the intro screen
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let {
            LocaleWrapper.wrap(it, PreferenceHelper(it).languageCode())
        })
    }

    /**
     * Although declared last, these fields are initialized when the activity is constructed, so
     * onCreate can assign autoSlideTimer and currentPage begins at 0.
     */
    var autoSlideTimer: CountDownTimer? = null
    var currentPage: Int = 0
}
