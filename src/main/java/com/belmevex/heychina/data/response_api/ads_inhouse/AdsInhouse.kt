/*
 * Gson maps the top response onto this class; absent keys keep the defaults, so status stays 0.
 */
package com.belmevex.heychina.data.response_api.ads_inhouse

import com.google.gson.annotations.SerializedName

data class AdsInhouse(
    @SerializedName("Ads")
    val ads: Ads? = Ads(),
    @SerializedName("Err")
    val err: Any? = Any(),
    @SerializedName("status")
    val status: Int = 0
)
