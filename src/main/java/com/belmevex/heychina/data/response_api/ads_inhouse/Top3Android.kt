/*
 * Holds one entry of an ad response that Gson reads from JSON, each field filled from the key
 * named in its annotation.
 */
package com.belmevex.heychina.data.response_api.ads_inhouse

import com.google.gson.annotations.SerializedName

/**
 * Description and link are typed Any? so they accept any JSON value, and the key "package" maps to
 * packageX because package is a Kotlin keyword.
 */
data class Top3Android(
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
    @SerializedName("package")
    val packageX: String = "",
    @SerializedName("title")
    val title: String = ""
)
