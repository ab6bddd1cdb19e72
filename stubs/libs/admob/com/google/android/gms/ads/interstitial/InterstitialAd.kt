// Stand-in for AdMob's interstitial ads (see ../Ads.kt): a load always fails, so no ad is ever
// held or shown.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // Every load fails here with no fill, ignoring its arguments; AdMob fetches an ad and
            // calls onAdLoaded when one loads.
            Handler(Looper.getMainLooper()).post { callback.onAdFailedToLoad(LoadAdError(LoadAdError.NO_FILL, LoadAdError.NOT_AVAILABLE)) }
        }
    }
}
