/*
 * Gives every binding-based screen one shared setup path: onCreate sets a transparent status bar
 * and the day or night theme from stored preferences, inflates the binding, marks ad requests as
 * child-directed, applies the stored language and layout flags, then sets the content and calls
 * setupStyle followed by onSetupView. Subclasses supply the inflater and both hooks. The EventBus
 * registration made on resume lasts until onDestroy, so the open subscriber methods get events on
 * the main thread in that window. trackerEvent sends one category and action pair to both Firebase
 * Analytics and the Facebook logger.
 */
package com.belmevex.heychina.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.EventIntervalAdsHelper
import com.belmevex.heychina.data.model.EventPurchaseHelper
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.yariksoffice.lingver.Lingver
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity<V : ViewBinding> : AppCompatActivity() {

    /**
     * Holds the binding from inflation in onCreate until onDestroy sets it back to null.
     */
    private var _binding: V? = null

    private val firebaseAnalytics: FirebaseAnalytics by lazy { Firebase.analytics }
    private val facebookLogger: AppEventsLogger by lazy { AppEventsLogger.newLogger(this@BaseActivity) }

    abstract fun onSetupView()

    abstract fun setupStyle()

    abstract fun getBindingInflater(): (LayoutInflater) -> V

    /**
     * Built on first use from the application context; onCreate reads theme, rating flag and
     * language from it.
     */
    val sharedPref by lazy { SharedPreferenceHelper(applicationContext) }

    /**
     * Only valid between inflation in onCreate and onDestroy.
     */
    val binding get() = _binding as V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setColorStatusBar(R.color.colorTransparent)
        this.setTheme(if (sharedPref.isNightMode) R.style.AppTheme_Night else R.style.AppTheme_Light)
        // Inflated after setTheme, so the views take the night or day theme
        _binding = getBindingInflater().invoke(layoutInflater)
        setUpAds()

        // Stores the satisfaction flag as the text "true" or "false".
        firebaseAnalytics.setUserProperty("isRating", sharedPref.isSatisfied.toString())

        Lingver.getInstance().setLocale(this, sharedPref.languageApp)

        // Lets content draw behind the transparent status bar while keeping insets stable.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // The content is set only after the theme and locale are applied, and setupStyle always
        // runs before onSetupView.
        setContentView(binding.root)
        setupStyle()
        onSetupView()
    }

    /**
     * The current request configuration is copied and rebuilt, so only the child-directed tag
     * changes.
     */
    private fun setUpAds() {
        MobileAds.initialize(this)
        val requestConfiguration = MobileAds.getRequestConfiguration()
            .toBuilder()
            .setTagForChildDirectedTreatment(TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    fun setColorStatusBar(color: Int) {
        val window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    /**
     * Clears the binding, cancels coroutines started in lifecycleScope and removes the EventBus
     * subscription if one exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        this.lifecycleScope.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so the check keeps the same subscriber
        // from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }


    fun trackerEvent(
        category: String,
        action: String
    ) {
        // The category is both the event name and the parameter key. For example,
        // trackerEvent("lesson", "open") logs event "lesson" with lesson=open, while Facebook gets
        // event "lesson" with action=open.
        firebaseAnalytics.logEvent(category, Bundle().apply {
            putString(category, action)
        })
        facebookLogger.logEvent(
            category,
            bundleOf("action" to action)
        )
    }


    /**
     * Empty default; subclasses override it to react to purchase events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onPurchaseEvent(event: EventPurchaseHelper?) {

    }

    /**
     * Sticky, so the most recently posted state is delivered as soon as the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun eventBusState(state: EventBusState) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onIntervalAdsEvent(event: EventIntervalAdsHelper?) {

    }


}
