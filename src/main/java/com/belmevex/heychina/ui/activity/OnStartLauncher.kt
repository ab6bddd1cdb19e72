/*
 * Fetches the ads config from Firebase Remote Config and copies its four ad probability and
 * interval values into shared preferences.
 */
package com.belmevex.heychina.ui.activity

class OnStartLauncher(private val activity: MainActivity) {
    fun run() {
        // A null result leaves the stored values unchanged.
        activity.firebaseRemoteConfig.getAdsConfig { r ->
            r?.also { ar ->
                activity.sharedPref.interstitial = ar.adsProb.interstitial
                activity.sharedPref.banner = ar.adsProb.banner
                activity.sharedPref.adpress = ar.adsProb.adpress
                activity.sharedPref.intervalAdsInter = ar.adsProb.intervalAdsInter
            }
        }
    }
}
