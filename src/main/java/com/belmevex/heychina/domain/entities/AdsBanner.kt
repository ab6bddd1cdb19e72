/*
 * Decides whether a banner ad may appear in a BaseActivity and, if so, builds an AdView sized to
 * its container and places it there once it loads. adShowAble gates loadBanner: pro users never
 * get a banner, a recent ad open starts a cooldown, and a stored probability picks the rest at
 * random. The two functions share the activity's adView field and the preference keys
 * LAST_TIME_CLICK_ADS, AD_PRESS and BANNER. AdsInterval reads and writes the same click time.
 */
package com.belmevex.heychina.domain.entities

import android.util.DisplayMetrics
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlin.random.Random
import x6.AdsUtils
import y5.BaseActivity

fun <V : ViewBinding> BaseActivity<V>.adShowAble(): Boolean {
    if (preferenceHelper.isPro()) {
        return false
    }
    val lastTime = preferenceHelper.prefs.getLong("LAST_TIME_CLICK_ADS", 0)
    val adpress = preferenceHelper.prefs.getInt("AD_PRESS", 3600000)
    // The cooldown counts from the last recorded ad open. For example, a click at time T with
    // AD_PRESS at its default 3600000 ms blocks banners until T + 3600000.
    if (System.currentTimeMillis() < lastTime + adpress) {
        return false
    }

    // nextFloat returns a value in [0, 1), so the default BANNER of 1f always passes. A value of
    // 0.3f passes about 30% of the time.
    return (Random.nextFloat() <= preferenceHelper.prefs.getFloat(
        "BANNER", 1f))
}

fun <V : ViewBinding> BaseActivity<V>.loadBanner(layoutAds: LinearLayoutCompat) {
    if (adShowAble()) {
        // Adview in activity
        adView = AdView(this)
        val display = this.windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        val scale = displayMetrics.density
        var adWidthPixels = layoutAds.width

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels
        }
        // AdSize expects dp, so the pixel width is divided by density. For example, 1080 px at
        // density 2.75 gives 392.7, which truncates to 392.
        val adWidth = (adWidthPixels / scale).toInt()
        val adSize = AdSize.a(applicationContext ?: this, adWidth)
        adSize.d = true
        adView!!.adSize = adSize
        adView!!.adUnitId = preferenceHelper.prefs.getString(
            "ID_BANNER", "ca-app-pub-8268370626959195/3177880763"
        ) ?: "ca-app-pub-8268370626959195/3177880763"
        val adRequest = AdRequest.Builder().build()
        adView!!.b(adRequest)
        adView!!.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                if (!this@loadBanner.isFinishing) {
                    // Pro status is checked again here because it can change between the request
                    // and the load.
                    if (preferenceHelper.isPro()) {
                        layoutAds.removeAllViews()
                    } else {
                        // Only an empty container receives the view, so a second load cannot stack
                        // another banner.
                        if (layoutAds.childCount == 0) {
                            val heightPx =
                                AdsUtils.convertDp(
                                    this@loadBanner, adView!!.adSize!!.b
                                ).toInt()
                            layoutAds.layoutParams = layoutAds.layoutParams.apply {
                                height = heightPx
                            }
                            layoutAds.addView(adView)
                            setAdsHeight(heightPx)
                        }
                    }
                }
            }

            override fun onAdOpened() {
                super.onAdOpened()
                // Opening the ad collapses the reported height and stores the click time. That
                // time drives the AD_PRESS cooldown for later banners and for interstitials.
                setAdsHeight(0)
                preferenceHelper.prefs.edit()
                    .putLong("LAST_TIME_CLICK_ADS", System.currentTimeMillis())
                    .apply()
            }
        })
    } else {
        // Clears any banner already shown, for example after the user turns pro.
        layoutAds.removeAllViews()
    }
}
