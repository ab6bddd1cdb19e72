/*
 * Gson-mapped entry where image is a string but description, link and title are untyped.
 */
package com.belmevex.heychina.data.response_api.ads_inhouse

import com.google.gson.annotations.SerializedName

/**
 * Gson turns an untyped field into a String, Double, Boolean, list or map, depending on the JSON
 * value, so callers must check its runtime type.
 */
data class Top2Android(
    @SerializedName("action")
    val action: String = "",
    @SerializedName("button")
    val button: String = "",
    @SerializedName("description")
    val description: Any? = Any(),
    @SerializedName("image")
    val image: String = "",
    @SerializedName("link")
    val link: Any? = Any(),
    @SerializedName("name")
    val name: String = "",
    @SerializedName("title")
    val title: Any? = Any()
)
