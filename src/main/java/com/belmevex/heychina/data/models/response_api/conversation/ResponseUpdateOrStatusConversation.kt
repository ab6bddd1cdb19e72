/*
 * Gson reads update or status replies into this class: "data" becomes a map from string keys to
 * inner maps of string to integer values.
 */
package com.belmevex.heychina.data.models.response_api.conversation

import java.util.HashMap

import com.google.gson.annotations.SerializedName

data class ResponseUpdateOrStatusConversation(
    @SerializedName("data")
    val data: HashMap<String, HashMap<String, Int>>? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("statusCode")
    val statusCode: Int? = null
)
