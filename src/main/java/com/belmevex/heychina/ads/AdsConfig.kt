/*
 * Maps a JSON ads configuration into typed groups through Gson. One group holds numeric tuning
 * values and the other holds ad unit id strings, each JSON key bound by @SerializedName. fromJson
 * is the only entry point.
 */
package com.belmevex.heychina.ads

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class AdsConfig(
    @SerializedName("adsProb")
    val adsProb: AdsProb,
    @SerializedName("adsid")
    val adsid: Adsid,
) {
    /**
     * banner, interstitial and native are Floats, while adpress, app_open and intervalAdsInter are
     * read as Ints, so a fractional value for those keys fails to parse.
     */
    data class AdsProb(
        @SerializedName("adpress")
        val adpress: Int,
        @SerializedName("app_open")
        val appOpen: Int,
        @SerializedName("banner")
        val banner: Float,
        @SerializedName("interstitial")
        val interstitial: Float,
        @SerializedName("intervalAdsInter")
        val intervalAdsInter: Int,
        @SerializedName("native")
        val native: Float
    )

    /**
     * Every ad format is a plain String with no validation, so a missing key leaves null despite
     * the type.
     */
    data class Adsid(
        @SerializedName("app_open")
        val appOpen: String,
        @SerializedName("banner")
        val banner: String,
        @SerializedName("interstitial")
        val interstitial: String,
        @SerializedName("native")
        val native: String,
        @SerializedName("native_banner")
        val nativeBanner: String,
        @SerializedName("rewarded")
        val rewarded: String
    )

    companion object {
        /**
         * Gson fills fields by reflection, so a missing key leaves a non-null property null or 0.
         * Malformed JSON throws JsonSyntaxException; an empty string (no config published) gives null.
         */
        fun fromJson(json: String): AdsConfig? {
            // A fresh Gson is built on each call, so calls share no parser state.
            val gson = Gson()
            return gson.fromJson(json, AdsConfig::class.java)
        }
    }
}
