/*
 * Wraps Firebase Remote Config. Construction applies fetch settings, and then each getter calls
 * fetchAndActivate and passes one activated value to its callback. A getter calls its callback
 * only when the fetch succeeds, so callers hear nothing on failure.
 */
package com.belmevex.heychina.utils.firebase

import com.belmevex.heychina.ads.AdsConfig
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class FirebaseRemoteConfig {
    private val TAG = "FirebaseRemoteConfig"
    private val remoteConfig = Firebase.remoteConfig
    private lateinit var configSettings: FirebaseRemoteConfigSettings

    init {
        configSettings = remoteConfigSettings {
            // A 180-second minimum interval means repeat fetches inside that window are served
            // from cached values.
            minimumFetchIntervalInSeconds = 180
            fetchTimeoutInSeconds = 180
        }
        // The settings update runs asynchronously and is not awaited here.
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    /**
     * Get number premium days in Remote Config
     */
    fun getConfigShowPremiumDays(onSuccess: (premiumDays: Long) -> Unit) {
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                // If the key is absent, Remote Config returns its static default of 0.
                onSuccess(remoteConfig.getLong("premiumDays"))
            }
        }
    }

    /**
     * Get check hide or show payment in Remote Config
     */
    fun getConfigIsHidePayment(onSuccess: (isHidePayment: Boolean) -> Unit) {
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                // If the key is absent, Remote Config returns its static default of false.
                onSuccess(remoteConfig.getBoolean("isHidePayment"))
            }
        }
    }

    /**
     * Get configs for ads admob
     */
    fun getAdsConfig(onSuccess: (adsConfig: AdsConfig?) -> Unit) {
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                val data = remoteConfig.getString("admob_config_android")
                // The value is a JSON string that AdsConfig.fromJson parses, and the callback's
                // type allows a null result.
                onSuccess(AdsConfig.fromJson(data))
            }
        }
    }
}
