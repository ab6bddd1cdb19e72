/*
 * Keeps at most one preloaded interstitial ad and decides on each showIntervalAds call whether to
 * display it. Construction reads the thresholds from preferences and starts the first load.
 * mInterstitialAd and isLoading together stop overlapping loads, and dismissal triggers the next
 * preload. A show needs four things: the user is not pro, no recent ad click, enough time since
 * the last interstitial, and a random draw scaled by install age. Every tenth show counter value
 * routes through a keep-ads dialog first. Click and show times live in shared preferences that the
 * banner code also reads.
 */
package com.belmevex.heychina.domain.entities

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.util.Random
import p6.VoidCallback
import x6.AdsUtils
import x6.PreferenceHelper

// Lowers the interstitial chance during the first days after install
private fun Context?.getPercent(): Float {
    // A null context skips straight to the full factor of 1.
    if (this != null) {
        try {
            val date =
                packageManager.getPackageInfo(packageName, 0).firstInstallTime
            // Despite its name, this holds elapsed milliseconds since install.
            val hour = System.currentTimeMillis() - date
            if (hour <= 1.toLong() * 24 * 60 * 60 * 1000) {
                val count = PreferenceHelper(this).count
                // The day-band factor is scaled by count up to 10. For example, 30 hours after
                // install with count 4 the result is 0.3 × 0.4 = 0.12. From count 10 upward the
                // full 0.3 applies.
                return 0.1f * if (count < 10) count / 10f else 1f
            } else if (hour <= 2.toLong() * 24 * 60 * 60 * 1000) {
                val count = PreferenceHelper(this).count
                return 0.3f * if (count < 10) count / 10f else 1f
            } else if (hour <= 3.toLong() * 24 * 60 * 60 * 1000) {
                val count = PreferenceHelper(this).count
                return 0.5f * if (count < 10) count / 10f else 1f
            } else if (hour <= 4.toLong() * 24 * 60 * 60 * 1000) {
                val count = PreferenceHelper(this).count
                return 0.7f * if (count < 10) count / 10f else 1f
            } else if (hour <= 5.toLong() * 24 * 60 * 60 * 1000) {
                val count = PreferenceHelper(this).count
                return 0.9f * if (count < 10) count / 10f else 1f
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
    // Reached after five days, on a null context, or when package info lookup fails.
    return 1f
}

@Suppress("DEPRECATION")
class AdsInterval(private val context: Context) :
    AdListener() {
    private lateinit var idInter: String
    /**
     * Base show probability, loaded from the INERTIAL key.
     */
    private var interstitial = 0f
    private var adpress = 0
    private var intervalAdsInter = 0
    /**
     * Runs once when the ad is dismissed, then is cleared.
     */
    internal var onCloseAdsEarExplainQuestion: VoidCallback? = null
    /**
     * Holds the ready ad; it is null when nothing is loaded or after a dismissal or show failure.
     */
    internal var mInterstitialAd: InterstitialAd? = null
    private var onCloseListener: VoidCallback? = null
    internal val preferenceHelper: PreferenceHelper by lazy { PreferenceHelper(context) }
    private var isLoading: Boolean = false

    private fun adShowAble(): Boolean {
        val random = Random()
        if (preferenceHelper.isPro()) {
            return false
        }
        val lastTime = preferenceHelper.prefs.getLong("LAST_TIME_CLICK_ADS", 0)
        val now: Long = System.currentTimeMillis()

        if (now < lastTime + adpress) {
            return false
        }
        // INTERVAL_ADS_INTER enforces a minimum gap after the last interstitial shown.
        if (now < preferenceHelper.prefs.getLong(
                "LAST_TIME_SHOW_ADS_INTER", 0
            ) + intervalAdsInter
        ) {
            return false
        }

        // For example, interstitial 1f with percent 0.12 passes only when the draw is at most
        // 0.12, about 12% of calls.
        return (interstitial * context.getPercent() >= random.nextFloat())
    }

    /**
     * Values are read once per instance, so later preference changes need a new AdsInterval.
     */
    private fun initDataInterval() {
        interstitial = preferenceHelper.prefs.getFloat("INERTIAL", 1f)
        adpress = preferenceHelper.prefs.getInt("AD_PRESS", 3600000)
        intervalAdsInter =
            preferenceHelper.prefs.getInt("INTERVAL_ADS_INTER", 3600000)
        idInter = preferenceHelper.prefs.getString(
            "ID_INTER", "ca-app-pub-8268370626959195/1864799099"
        ) ?: "ca-app-pub-8268370626959195/1864799099"
    }

    init {
        // Must run before createFullAds, because idInter is lateinit and reading it unset throws.
        initDataInterval()
        createFullAds()
    }

    fun createFullAds() {
        // Repeated calls while an ad is held or loading do nothing.
        if (mInterstitialAd == null && !isLoading) {
            val adRequest = AdRequest.Builder().build()
            isLoading = true
            InterstitialAd.b(
                context,
                idInter,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        mInterstitialAd!!.c(object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                // Shares the click timestamp with the banner cooldown.
                                preferenceHelper.prefs.edit()
                                    .putLong(
                                        "LAST_TIME_CLICK_ADS", System.currentTimeMillis()
                                    )
                                    .apply()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // The pending callback is cleared after running, so it fires at
                                // most once per assignment. The null reset then lets createFullAds
                                // preload a replacement.
                                onCloseAdsEarExplainQuestion?.execute()
                                onCloseAdsEarExplainQuestion = null
                                mInterstitialAd = null

                                createFullAds()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                mInterstitialAd = null
                            }

                            override fun onAdImpression() {}

                            override fun onAdShowedFullScreenContent() {
                                createFullAds()
                            }
                        })
                        // isLoading is cleared only after the ad and its callback are in place.
                        isLoading = false
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        mInterstitialAd = null
                        // Resetting both fields lets the next createFullAds or showIntervalAds
                        // call retry.
                        isLoading = false
                    }
                })
        }
    }

    fun showIntervalAds(voidCallback: VoidCallback) {
        var contextWrapper = context
        // Fragments under Hilt get a wrapper context, so it is unwrapped to reach the Activity
        // that the casts below need.
        if (contextWrapper is ViewComponentManager.FragmentContextWrapper) {
            contextWrapper = contextWrapper.baseContext
        }

        if (adShowAble()) {
            if (mInterstitialAd == null) {
                // With nothing loaded this call only starts a load and shows nothing. voidCallback
                // is not run here or when the gate fails.
                createFullAds()
            } else {
                // The counter defaults to -1, so the first show stores 0. Since 0 % 10 is 0, the
                // dialog path runs on counts 0, 10, 20 and so on.
                preferenceHelper.prefs.edit().putInt(
                    "COUNT_SHOW_ADS_INTERVAL",
                    preferenceHelper.prefs.getInt("COUNT_SHOW_ADS_INTERVAL", -1) + 1
                ).apply()

                // Feeds the INTERVAL_ADS_INTER gap check in adShowAble.
                preferenceHelper.prefs.edit()
                    .putLong("LAST_TIME_SHOW_ADS_INTER", System.currentTimeMillis())
                    .apply()
                if (preferenceHelper.prefs.getInt(
                        "COUNT_SHOW_ADS_INTERVAL", -1
                    ) % 10 != 0 || preferenceHelper.isPro()
                ) {
                    mInterstitialAd!!.e(contextWrapper as Activity)
                } else {
                    AdsUtils.showDialogKeepAds(contextWrapper as Activity) { isPremium ->
                        if (!isPremium) {
                            mInterstitialAd!!.e(contextWrapper as Activity)
                        } else {
                            voidCallback.execute()
                        }
                    }
                }
            }
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // onCloseListener is run only from this AdListener callback.
        onCloseListener?.execute()
    }
}
