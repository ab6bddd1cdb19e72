/*
 * Gson-mapped sale values, both kept as strings, which default to empty when the key is absent.
 */
package com.belmevex.heychina.data.response_api.ads_inhouse

import com.google.gson.annotations.SerializedName

data class SaleAndroid(
    @SerializedName("percent")
    val percent: String = "",
    @SerializedName("premium")
    val premium: String = ""
)
