package com.belmevex.heychina.data.models.response_api.conversation

import x5.JsonName

/**
 * Holds a single Topic under the JSON key "data"; absent keys stay null.
 */
data class ResponseDetailTopicConversation(
    @JsonName("data")
    var details: ResponseDetailConversations.DetailConversations.Topic? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("statusCode")
    val statusCode: Int? = null,
)
