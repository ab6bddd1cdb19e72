/*
 * Gson reads a server-time reply; the JSON key data fills time, and statusCode defaults to -1.
 */
package com.belmevex.heychina.data.response_api

import com.google.gson.annotations.SerializedName

data class ResponseTimeServer(
    @SerializedName("message")
    val message: String = "",
    @SerializedName("statusCode")
    val statusCode: Int = -1,
    @SerializedName("data")
    val time: Long = 0
)
