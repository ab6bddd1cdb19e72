/*
 * Gson-mapped entry where only button and name default to empty strings; the other fields stay
 * null when their keys are absent.
 */
package com.belmevex.heychina.data.response_api.ads_inhouse

import com.google.gson.annotations.SerializedName

/**
 * The JSON key package lands in packageX.
 */
data class SubAndroid(
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("button")
    val button: String = "",
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("package")
    val packageX: String? = null,
    @SerializedName("title")
    val title: String? = null
)
