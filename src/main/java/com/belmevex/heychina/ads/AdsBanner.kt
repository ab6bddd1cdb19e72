/*
 * Decides whether to show an adaptive AdMob banner, then builds, sizes and loads it into a given
 * container. Settings are read from SharedPreferenceHelper once at construction, and createBanner
 * gates on them before doing any work. Load callbacks style the container, resize it and pass the
 * banner height to BannerEvent. They store the click time that later suppresses banners, and
 * report failure or ad opening through the two VoidCallbacks. Every callback first returns early
 * if the owning Activity is destroyed.
 */
package com.belmevex.heychina.ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.widget.LinearLayoutCompat
import com.belmevex.heychina.utils.callback.BannerEvent
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.random.Random

/**
 * Context is used for preferences and the destroyed check, while the banner view itself is built
 * from the container's own context.
 */
data class AdsBanner(
    private val context: Context,
    private val bannerEvent: BannerEvent,
    private val onFailureLoadAd: VoidCallback,
    private val removeAdsListener: VoidCallback
) {
    private val sharedPreferenceHelper by lazy { SharedPreferenceHelper(context) }
    private var adPress = 0
    private var probBanner = 0.0f
    private lateinit var idBanner: String
    private var isPremium = false

    /**
     * Values are cached here, so later preference changes reach only AdsBanner instances created
     * afterwards.
     */
    init {
        setUpDataBanner()
    }

    private fun setUpDataBanner() {
        adPress = sharedPreferenceHelper.adpress
        probBanner = sharedPreferenceHelper.banner
        idBanner = sharedPreferenceHelper.idBanner
        isPremium = sharedPreferenceHelper.isPremium
    }

    fun createBanner(
        containerView: LinearLayoutCompat,
        windowManager: WindowManager,
        isMedium: Boolean = false
    ) {
        // Nothing is created or loaded when the gate fails, so no callback fires and no listener
        // is invoked.
        if (!isAvailableShow()) return
        val mcroContext = containerView.context
        val adView = AdView(mcroContext)
        val defaultDisplay = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(outMetrics)
        val density = outMetrics.density
        val w = containerView.getWidth()
        // Before layout the container width is 0, so the full screen width is used instead.
        val adWidth: Int = if (w == 0) outMetrics.widthPixels else w
        // Adaptive sizes take a width in dp, e.g. 1080 px at density 2.75 gives 392 dp.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            mcroContext,
            (adWidth / density).toInt()
        )
        adView.setAdSize(adSize)
        adView.adUnitId = idBanner
        adView.loadAd(AdRequest.Builder().build())
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                if (isContextDestroyed()) return
                if (isMedium) {
                    containerView.background = DrawableHelper.rectangle(
                        mcroContext,
                        Color.WHITE,
                        AppHelper.convertDpToPixel(mcroContext, 3f)
                    )
                } else {
                    containerView.setBackgroundColor(Color.WHITE)
                }
                // Adding a view that already has a parent throws, so a repeated onAdLoaded must
                // not re-add it.
                if (adView.parent == null) containerView.addView(adView)
                if (!isMedium) {
                    // Ad size height is in dp; convert it to pixels for the container
                    var heightBanner = AppHelper.convertDpToPixel(adView.adSize!!.height, mcroContext)
                    val layoutParams = containerView.layoutParams
                    layoutParams.height = heightBanner
                    containerView.layoutParams = layoutParams
                    Log.d("AdsBanner", "onAdLoaded: ${adView.adSize}")
                    // Only positive heights under 450 px are saved; a height of 450 or more is
                    // replaced by the last saved one, e.g. 150 is stored but 500 reports the
                    // earlier 150.
                    if (heightBanner < 450) {
                        if (heightBanner > 0) sharedPreferenceHelper.heightBanner = heightBanner
                    } else {
                        heightBanner = sharedPreferenceHelper.heightBanner
                    }
                    bannerEvent.updateContentViewWithBanner(heightBanner)
                } else bannerEvent.updateContentViewWithBanner(sharedPreferenceHelper.heightBanner)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                if (isContextDestroyed()) return
                // This timestamp starts the pause that isAvailableShow enforces for adPress
                // milliseconds.
                sharedPreferenceHelper.lastTimeClickAds = System.currentTimeMillis()
                removeAdsListener.execute()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                if (isContextDestroyed()) return
                onFailureLoadAd.execute()
            }
        }
    }

    /**
     * A load may end after its activity was destroyed (a theme change recreates it); its result then
     * reaches no one, and the new activity loads its own banner.
     */
    private fun isContextDestroyed(): Boolean = (context as? Activity)?.isDestroyed == true

    /**
     * Checks run in order: premium users never see banners, then a recent click blocks them, then
     * a random draw. With probBanner 0.3, a draw of 0.5 hides the banner and a draw of 0.2 shows
     * it.
     */
    private fun isAvailableShow(): Boolean = when {
        isPremium -> false
        sharedPreferenceHelper.lastTimeClickAds + adPress > System.currentTimeMillis() -> false
        probBanner < Random.nextFloat() -> false
        else -> true
    }
}
