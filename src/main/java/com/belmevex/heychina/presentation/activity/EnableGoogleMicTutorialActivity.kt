/*
 * Shows a full-screen, horizontally scrolling tutorial list whose items come from ItemListFactory.
 * It also wires the single button to ViewClickListener and logs a show event to Firebase
 * Analytics. attachBaseContext wraps the incoming context with the stored language code, so the
 * activity's resources follow the user's chosen locale.
 */
package com.belmevex.heychina.presentation.activity

import G2.EnableMicTutorialBinding
import J2.EnableMicAnalyticsProvider
import J2.ViewClickListener
import K2.TutorialAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import i0.ItemListFactory
import k.n_2
import k3.LocaleWrapper
import k3.PreferenceHelper

class EnableGoogleMicTutorialActivity : n_2() {

    var binding: EnableMicTutorialBinding? = null

    val analytics: FirebaseAnalytics by lazy(EnableMicAnalyticsProvider)
    /**
     * The list is built on first access, which happens when onCreate submits it to the adapter.
     */
    val tutorialItems by lazy(ItemListFactory(7, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferenceHelper = PreferenceHelper(this)
        binding = EnableMicTutorialBinding.inflate(layoutInflater)
        // Clearing translucent status and adding the draw-system-bar flag lets the statusBarColor
        // below take effect. The layout flags let content extend under the status bar.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@EnableGoogleMicTutorialActivity, 2131034224)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // binding was assigned two lines above, so the non-null assertion holds here.
        setContentView(binding!!.root)
        val tutorialAdapter = TutorialAdapter()
        val tutorialLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding?.apply {
            recyclerView.apply {
                adapter = tutorialAdapter
                layoutManager = tutorialLayoutManager
                setHasFixedSize(true)
                // The items reach the adapter through submitList on its differ rather than being
                // set directly.
                tutorialAdapter.differ.submitList(tutorialItems)
            }
            button.setOnClickListener(ViewClickListener(0, this@EnableGoogleMicTutorialActivity))
        }
        analytics.logEvent("EnableGoogleMicTutorialScr_Show", null)
    }

    override fun attachBaseContext(newBase: Context?) {
        // A null base context is passed on as null without being wrapped.
        super.attachBaseContext(newBase?.let {
            LocaleWrapper.wrap(it, PreferenceHelper(it).languageCode())
        })
    }
}
