/*
 * Gson reads a single-topic reply into this class: the "data" object becomes a Topic, alongside
 * message and statusCode.
 */
package com.belmevex.heychina.data.models.response_api.conversation

import com.google.gson.annotations.SerializedName

data class ResponseDetailTopicConversation(
    @SerializedName("data")
    var details: ResponseDetailConversations.DetailConversations.Topic? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("statusCode")
    val statusCode: Int? = null,
)
