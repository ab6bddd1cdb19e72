// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), an ad service that can't be
// had here. Nothing is ever shown: every load reports failure (no fill) to its listener on the
// main thread, and the banner view stays empty.
package com.google.android.gms.ads

import android.content.Context

open class AdError(val code: Int, val message: String, val domain: String, val cause: AdError?) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}

/** Every load here fails with NO_FILL. */
class LoadAdError(code: Int, message: String) : AdError(code, message, "com.google.android.gms.ads", null) {
    companion object {
        const val NO_FILL = 3
        const val NOT_AVAILABLE = "No ad to show: the ad service is not available"
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdOpened() {}
    open fun onAdClosed() {}
    open fun onAdClicked() {}
    open fun onAdImpression() {}
}

abstract class FullScreenContentCallback {
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    override fun toString() = "${width}x$height"

    companion object {
        /** A banner as wide as asked, with the usual anchored banner height for that width. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, if (width >= 728) 90 else 50)
    }
}

object MobileAds {
    private var configuration = RequestConfiguration.Builder().build()

    /**
     * Does nothing here, unlike AdMob, where initialize starts the SDK.
     */
    @JvmStatic fun initialize(context: Context) {}

    @JvmStatic fun getRequestConfiguration() = configuration

    @JvmStatic fun setRequestConfiguration(configuration: RequestConfiguration) {
        this.configuration = configuration
    }
}
