/*
 * Gson model of remote config with one iap section, whose config holds sale start and end strings,
 * three nullable prices and three percents.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoteConfigFirebase(
    @Expose @SerializedName("iap") var iap: Iap? = Iap(),
) {

    data class Iap(
        @SerializedName("config")
        var config: Config = Config()
    ) {

        /**
         * Every parameter has a default, so Kotlin gives a no-arg constructor; missing keys leave
         * prices null and percents at 0.
         */
        data class Config(
            @Expose @SerializedName("sale_time_start") var saleTimeStart: String? = null,
            @Expose @SerializedName("sale_time_end") var saleTimeEnd: String? = null,
            @Expose @SerializedName("price_1") var price1: Int? = null,
            @Expose @SerializedName("price_2") var price2: Int? = null,
            @Expose @SerializedName("price_3") var price3: Int? = null,
            @Expose @SerializedName("percent_1") var percent1: Int = 0,
            @Expose @SerializedName("percent_2") var percent2: Int = 0,
            @Expose @SerializedName("percent_3") var percent3: Int = 0,
            )
    }
}
