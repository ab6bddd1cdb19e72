/*
 * Gson-mapped entry whose text fields default to empty strings, while image and link are untyped
 * and default to a bare Any().
 */
package com.belmevex.heychina.data.response_api.ads_inhouse

import com.google.gson.annotations.SerializedName

/**
 * description and title are var, so they can be overwritten after parsing.
 */
data class Top1Android(
    @SerializedName("action")
    val action: String = "",
    @SerializedName("button")
    val button: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("image")
    val image: Any? = Any(),
    @SerializedName("link")
    val link: Any? = Any(),
    @SerializedName("name")
    val name: String = "",
    @SerializedName("title")
    var title: String = ""
)
