/*
 * Extension functions on BannerHostActivity decide whether to show an AdMob banner and load it
 * into a given layout. loadBanner asks adShowAble and then either starts loadAdmobBanner or
 * empties the layout. Once an ad loads, its listener sizes the layout to the ad's height and
 * reports that height through onBannerHeightChanged. An ad click writes LAST_TIME_CLICK_ADS to the
 * shared preferences, and adShowAble reads it to hold banners back for the AD_PRESS period.
 */
package com.belmevex.heychina.domain.entities

import kotlin.random.Random
import base.BannerHostActivity
import android.util.DisplayMetrics
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import utils.AppUtils

// Banner is hidden for purchasers, during the cooldown after an ad click, and for a random share of users set by "BANNER".
fun <V: ViewBinding>BannerHostActivity<V>.adShowAble(): Boolean {
    if (preferenceHelper.getPurchase()) return false
    val last = preferenceHelper.sharedPreferences.getLong("LAST_TIME_CLICK_ADS", 0L)
    // AD_PRESS is in milliseconds and defaults to 3600000, which is one hour. With BANNER at 0.3
    // the random draw passes about 30% of the time, and at 1.0 it always passes because nextFloat
    // stays below 1.
    return System.currentTimeMillis() >= (last + preferenceHelper.sharedPreferences.getInt("AD_PRESS", 3600000)) &&
        preferenceHelper.sharedPreferences.getFloat("BANNER", 1.0f) >= Random.nextFloat()
}

fun <V: ViewBinding>BannerHostActivity<V>.loadAdmobBanner(layoutAds: LinearLayoutCompat) {
    adView = AdView(this)
    val display = this.windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)
    val adDensityScale = outMetrics.density
    // The layout reports a width of 0 before it is laid out, so the screen width is used instead.
    // For example, 1080 px at density 2.75 gives an adaptive width of 392 dp.
    val adWidthPixels = if (layoutAds.width == 0) outMetrics.widthPixels.toFloat() else layoutAds.width.toFloat()
    val adWidth = (adWidthPixels / adDensityScale).toInt()
    adView!!.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    adView!!.adUnitId = preferenceHelper.sharedPreferences.getString("ID_BANNER", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        ?: "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    val adRequest = AdRequest.Builder().build()
    adView!!.loadAd(adRequest)
    adView!!.setAdListener(object : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            if (isDestroyed) return
            if (!isFinishing) {
                // The purchase flag is checked again because it may have changed while the ad was
                // loading.
                if (preferenceHelper.getPurchase()) {
                    layoutAds.removeAllViews()
                } else if (layoutAds.childCount == 0) {
                    val h = adView!!.adSize!!.height.toFloat()
                    // The ad size height is in dp and is converted to pixels for the layout
                    // params.
                    val highAd = AppUtils.convertDpToPx(this@loadAdmobBanner, h).toInt()
                    val params = layoutAds.layoutParams
                    params.height = highAd
                    layoutAds.layoutParams = params
                    layoutAds.addView(adView)
                    onBannerHeightChanged(highAd)
                }
            }
        }

        override fun onAdOpened() {
            super.onAdOpened()
            onBannerHeightChanged(0)
            preferenceHelper.sharedPreferences.edit().putLong("LAST_TIME_CLICK_ADS", System.currentTimeMillis()).apply()
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            if (isDestroyed) return
        }
    })
}

fun <V: ViewBinding>BannerHostActivity<V>.loadBanner(layoutAds: LinearLayoutCompat) {
    if (adShowAble()) {
        loadAdmobBanner(layoutAds)
    } else layoutAds.removeAllViews()
}
