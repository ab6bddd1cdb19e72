/*
 * Shows interstitial ads between user steps and tells the rest of the app when to move on by
 * posting an OFF_INTERVAL_ADS event on the default EventBus. Construction reads limits and the ad
 * unit id from shared preferences, then starts loading one ad. createFullAds keeps at most one
 * loaded ad, and a show, a dismissal or a show failure clears it and starts the next load.
 * showIntervalAds stores the step's arguments so that the event posted after dismissal carries
 * them. It posts the event at once when no ad is shown. adShowAble gates showing by premium
 * status, app-open count, two time windows and a random draw.
 */
package com.belmevex.heychina.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.belmevex.heychina.data.model.EventIntervalAdsHelper
import com.belmevex.heychina.utils.callback.BooleanCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.util.Random
import org.greenrobot.eventbus.EventBus

class AdsInterval constructor(private val context: Context) : AdListener() {

    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(
                context
        )
    }
    private var onCloseListener: VoidCallback? = null
    /**
     * Chance of showing an ad once the time checks pass; adShowAble compares it with a random
     * float.
     */
    private var interstitial = 0f
    /**
     * Both this value and intervalAdsInter are added to millisecond timestamps in adShowAble, so
     * they act as millisecond waits after the last ad click and after the last shown ad.
     */
    private var adpress = 0
    private var intervalAdsInter = 0
    private lateinit var idInter: String
    /**
     * These hold the current step's arguments for the dismissal and show-failure callbacks;
     * showIntervalAds sets them only when an ad is loaded at the time of the call.
     */
    private var type:String? = null
    private var posUnit:Int? = null
    private var currentUnit:Int? = null
    private var totalUnit:Int? = null
    private var tag:String? = null
    /**
     * The single ready ad; it is null while loading, after a failed load, and from the moment an
     * ad is shown.
     */
    private var mInterstitialAd: InterstitialAd? = null

    /**
     * initDataInterval must run first because createFullAds reads idInter, a lateinit field that
     * throws if still unset.
     */
    init {
        initDataInterval()
        createFullAds()
    }

    private fun initDataInterval() {
        interstitial = preferenceHelper.getInterstitial()
        adpress = preferenceHelper.getAdpress()
        intervalAdsInter = preferenceHelper.getIntervalAdsInter()
        idInter = preferenceHelper.getIdInterstitial()
    }

    fun createFullAds() {
        // Skips a new load while an ad is ready.
        if (mInterstitialAd != null)
            return

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
                context, idInter,
                adRequest, object : InterstitialAdLoadCallback() {

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                mInterstitialAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Log.d("TAG", "onAdFailedToShowFullScreenContent: " + adError.cause?.message)
                                // Clearing the ad first lets the createFullAds call below pass its
                                // null check.
                                mInterstitialAd = null
                                // The user is moved on with the stored step arguments, as after a
                                // dismissal.
                                EventBus.getDefault().post(
                                        EventIntervalAdsHelper(
                                                EventIntervalAdsHelper.StateChange.OFF_INTERVAL_ADS,
                                                type,posUnit,currentUnit,totalUnit,tag))
                                createFullAds()
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Set the ad reference to null so you don't show the ad a second time.
                                mInterstitialAd = null
                                // Preloading starts as soon as the ad is on screen, so the next ad
                                // can be ready by the time this one is dismissed.
                                createFullAds()
                                Log.d("TAG", "onAdShowedFullScreenContent: ")
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "onAdDismissedFullScreenContent: ")
                                // This is a one-shot callback: it runs here and is cleared after
                                // the event is posted.
                                if(onCloseAdsEarExplainQuestion != null){
                                    onCloseAdsEarExplainQuestion?.execute()
                                }
                                EventBus.getDefault().post(
                                        EventIntervalAdsHelper(
                                                EventIntervalAdsHelper.StateChange.OFF_INTERVAL_ADS,
                                                type,posUnit,currentUnit,totalUnit,tag))
                                onCloseAdsEarExplainQuestion = null
                                createFullAds()
                            }

                            override fun onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d("TAG", "onAdImpression: ")
                            }
                        }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d("TAG", "onAdFailedToLoad: $loadAdError")
                // This callback does not retry; the next load starts only when createFullAds is
                // called again.
                mInterstitialAd = null
            }
        })
    }

    fun showIntervalAds(
            voidCallback: VoidCallback,
            type: String?,
            posUnit: Int?,
            currentUnit: Int?,
            totalUnit: Int?,
            tag:String?
    ) {
        // With no ad loaded, the user is handed on as when no ad is due: OFF_INTERVAL_ADS with
        // the click's arguments.
        if (mInterstitialAd == null) {
            EventBus.getDefault().post(
                    EventIntervalAdsHelper(
                            EventIntervalAdsHelper.StateChange.OFF_INTERVAL_ADS,
                            type,posUnit,currentUnit,totalUnit,tag))
            return
        }
        this.type = type
        this.posUnit = posUnit
        this.currentUnit = currentUnit
        this.totalUnit = totalUnit
        this.tag = tag

        // Under Hilt, a fragment's context is a wrapper; its base context is unwrapped and cast to
        // Activity for both the ad and the dialog.
        var activity: Context = context
        if (context is ViewComponentManager.FragmentContextWrapper) {
            activity = (context as ViewComponentManager.FragmentContextWrapper).baseContext
        }
        if (adShowAble()) {
            // The count rises before the modulo check, so the 10th, 20th, and so on allowed ad
            // offers the skip dialog to non-premium users.
            preferenceHelper.setCountShowAdsInterval(preferenceHelper.getCountShowAdsInterval() + 1)
            preferenceHelper.setLastTimeShowAdsInter(System.currentTimeMillis())
            if (preferenceHelper.getCountShowAdsInterval() % 10 == 0 && !preferenceHelper.isPremium()) {
                AppHelper.showDialogSkipAds(activity as Activity, object : BooleanCallback {
                    override fun execute(result: Boolean) {
                        // A false result shows the ad; true runs voidCallback instead, and no
                        // OFF_INTERVAL_ADS event is posted on that path.
                        if (!result) {
                            mInterstitialAd!!.show((activity as Activity))
                        } else {
                            voidCallback.execute()
                        }
                    }
                })
            } else {
                mInterstitialAd!!.show((activity as Activity))
            }
        } else {
            // When an ad is loaded but not due, the step arguments are posted directly without
            // being stored.
            EventBus.getDefault().post(
                    EventIntervalAdsHelper(
                            EventIntervalAdsHelper.StateChange.OFF_INTERVAL_ADS,
                            type,posUnit,currentUnit,totalUnit,tag))
        }
    }

    /**
     * Returns true only for a non-premium user who has opened the app more than three times, is
     * outside both waits, and wins the draw. Example: interstitial 0.3 passes when nextFloat() is
     * at most 0.3, about three calls in ten; 1.0 always passes, since nextFloat() is below 1.
     */
    private fun adShowAble(): Boolean {
        val random = Random()
        if (!preferenceHelper.isPremium())
            if (preferenceHelper.getCountOpenApp() > 3) {
                val lastTimeClickAds =
                        preferenceHelper.getLastTimeClickAds()
                val currentTimeMillis =
                        System.currentTimeMillis()

                // Example: with the last click at 1,000,000 ms and adpress at 60,000, no ad is
                // shown before 1,060,000 ms.
                if (currentTimeMillis < lastTimeClickAds + adpress) {
                    return false
                }

                if (currentTimeMillis < preferenceHelper.getLastTimeShowAdsInter() + intervalAdsInter) {
                    return false
                }
                if (interstitial >= random.nextFloat()) {
                    return true
                }
            }
        return false
    }

    private var onCloseAdsEarExplainQuestion: VoidCallback? = null

    override fun onAdClosed() {
        super.onAdClosed()
        onCloseListener?.execute()
    }

}
