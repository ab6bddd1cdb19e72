package com.belmevex.heychina.data.response_api

import com.google.gson.annotations.SerializedName

/**
 * version is the lesson data version of one language.
 */
data class ResponseVersionDb(
    @SerializedName("statusCode")
    val statusCode: Int = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("version")
    val version: Int = 0
)
