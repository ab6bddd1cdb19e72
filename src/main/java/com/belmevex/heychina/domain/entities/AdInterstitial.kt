/*
 * Decides whether to show an AdMob interstitial and keeps one ad preloaded. The constructor reads
 * thresholds from PreferenceHelper and starts a load. A loaded ad stays in mInterstitialAd until
 * it is dismissed or fails to show, and a dismissal triggers the next load. showIntervalAds gates
 * each show through adShowAble, which checks premium status, the click and show cooldowns kept in
 * shared preferences, and a random draw weighted by getPercent. When the stored show count reaches
 * a multiple of ten, a dialog runs before the ad.
 */
package com.belmevex.heychina.domain.entities

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import callback.BooleanCallback
import callback.VoidCallback

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.interstitial.InterstitialAd

import wrapper.BaseContextWrapper

import java.util.Random

import utils.AppUtils
import utils.PreferenceHelper

// Scales the chance of showing an ad during the first five days after install.
fun Context?.getPercent(): Float {
    // A null receiver or a missing package record yields the full scale of 1.
    if(this != null) {
        try {
            val info = packageManager.getPackageInfo(packageName, 0)
            val installDate: Long = info.firstInstallTime
            val curDate: Long = System.currentTimeMillis()
            // Below ten counted shows this returns count/10, so a count of 4 gives 0.4; from ten
            // on it returns 1.
            fun min(): Float =
                PreferenceHelper(this).getCountShowAdsInterval().let { if (it < 10) it / 10f else 1f }
            // 86400000 is one day in milliseconds. For an install 36 hours old with 4 shows, the
            // second branch returns 0.3 * 0.4 = 0.12.
            if ((curDate.minus(installDate)) <= (86400000)) {
                return (0.1.toFloat() * min())
            } else if ((curDate.minus(installDate)) <= (86400000 * 2)) {
                return (0.3.toFloat() * min())
            } else if ((curDate.minus(installDate)) <= (86400000 * 3)) {
                return (0.5.toFloat() * min())
            } else if ((curDate.minus(installDate)) <= (86400000 * 4)) {
                return (0.7.toFloat() * min())
            } else if ((curDate.minus(installDate)) <= (86400000 * 5)) {
                return (0.9.toFloat() * min())
            } else {
                // After five days the show count no longer lowers the scale.
                return 1.0.toFloat()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return 1.0.toFloat()
        }
    } else{
        return 1.0.toFloat()
    }
}
class AdInterstitial(private val context: Context) : AdListener() {

    /**
     * Holds a loaded ad that is waiting to be shown; it is null while loading or after a dismissal
     * or a failed show.
     */
    var mInterstitialAd: InterstitialAd? = null
    var onCloseListener: VoidCallback? = null
    internal val preferenceHelper by lazy { PreferenceHelper(context) }
    /**
     * Stops a second request from starting while one is in flight.
     */
    private var isLoading = false
    internal var onCloseAdsEarExplainQuestion: VoidCallback? = null
    /**
     * Minimum gap in milliseconds between interstitial shows.
     */
    private var intervalAdsInter = 0

    /**
     * Base probability, multiplied by getPercent for each show decision.
     */
    private var interstitial = 0f

    /**
     * Cooldown in milliseconds after an ad click, during which no ad is shown.
     */
    private var adpress = 0

    private lateinit var idInter: String

    init {
        initDataInterval()
        loadAdmobInterstitial()
    }

    private fun initDataInterval() {
        interstitial = preferenceHelper.run { INERTIAL }
        adpress = preferenceHelper.run { AD_PRESS }
        intervalAdsInter = preferenceHelper.run { INTERVAL_ADS_INTER }
        idInter = preferenceHelper.run { ID_INTER }
    }

    fun loadAdmobInterstitial() {
        val t = this
        // Calls made while an ad is held or a request is pending do nothing.
        if (t.mInterstitialAd == null && !t.isLoading) {
            val request = com.google.android.gms.ads.AdRequest.Builder().build()
            t.isLoading = true
            com.google.android.gms.ads.interstitial.InterstitialAd.load(
                context,
                idInter,
                request,
                object :
                    com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        mInterstitialAd?.setFullScreenContentCallback(object :
                            com.google.android.gms.ads.FullScreenContentCallback() {
                            // The stored click time starts the adpress cooldown that adShowAble
                            // checks.
                            override fun onAdClicked() {
                                // Called when a click is recorded for an ad.
                                preferenceHelper.sharedPreferences.edit().putLong(
                                    "LAST_TIME_CLICK_ADS",
                                    System.currentTimeMillis()
                                ).apply()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                onCloseAdsEarExplainQuestion?.execute()
                                onCloseAdsEarExplainQuestion = null
                                mInterstitialAd = null
                                // Preloads the next ad right after this one closes.
                                loadAdmobInterstitial()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                                // No reload starts here; the next call to loadAdmobInterstitial or
                                // showIntervalAds fetches a new ad.
                                mInterstitialAd = null
                            }

                            override fun onAdImpression() {
                                // Called when an impression is recorded for an ad.
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                            }
                        })
                        isLoading = false
                    }

                    override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
                        // Handle the error
                        mInterstitialAd = null
                        isLoading = false
                    }
                })

        }
    }

    private fun adShowAble(): Boolean {
        val t = this
        val r = Random()
        if (t.preferenceHelper.isPremium()) {
            return false
        }
        val timeClicked =
            t.preferenceHelper.sharedPreferences.getLong("LAST_TIME_CLICK_ADS", 0)
        val current = System.currentTimeMillis()
        // With adpress at 60000 and a click 30 seconds ago, this returns false.
        if (current < timeClicked + t.adpress) {
            return false
        }
        val timeShowed =
            t.preferenceHelper.sharedPreferences.getLong(
                "LAST_TIME_SHOW_ADS_INTER",
                0
            )
        if (current < timeShowed + t.intervalAdsInter) {
            return false
        }

        // With interstitial at 0.5 and getPercent at 0.12, an ad shows on about 6% of calls.
        return (t.interstitial * t.context.getPercent()) >= r.nextFloat()
    }


    fun showIntervalAds(voidCallback: VoidCallback) {
        val t = this
        var context = t.context
        // The context is unwrapped because both the ad and the dialog cast it to Activity.
        if (context is BaseContextWrapper) context = context.baseContext
        if (t.adShowAble()) {

            // With no ad ready, this call only starts a load; voidCallback is not invoked.
            if (t.mInterstitialAd == null) {
                t.loadAdmobInterstitial()
                return
            }
            // The count and show time are saved before showing, so they advance even if the dialog
            // skips the ad.
            t.preferenceHelper.setCountShowAdsInterval(t.preferenceHelper.getCountShowAdsInterval() + 1)
            t.preferenceHelper.sharedPreferences.edit().putLong(
                "LAST_TIME_SHOW_ADS_INTER",
                System.currentTimeMillis()
            ).apply()
            // Every tenth interval ad first asks the user through a dialog.
            if(t.preferenceHelper.getCountShowAdsInterval() % 10 == 0 && !t.preferenceHelper.isPremium()) AppUtils.apply {
                showDialogAds(
                    context as Activity,
                    object : BooleanCallback {
                        override fun execute(result: Boolean) {
                            // A false result shows the ad, and a true result runs voidCallback
                            // with no ad.
                            if (!result) {
                                t.mInterstitialAd?.show(context as Activity)
                            } else voidCallback.execute()
                        }
                    }
                )
            }
            else t.mInterstitialAd?.show(context as Activity)
        }
    }



    fun destroyInterstitialAd() {
    }

    /**
     * Forwards the AdListener close event to onCloseListener.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        onCloseListener?.execute()
    }
}
