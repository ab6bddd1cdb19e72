/*
 * The Gson model of the premium sync reply: a status code and a message only.
 */
package com.belmevex.heychina.data.response_api

import com.google.gson.annotations.SerializedName

data class ResponseSyncPremium(
    @SerializedName("statusCode")
    val statusCode: Int = 0,
    @SerializedName("message")
    val message: String = ""
)
