package com.belmevex.heychina.data.models.response_api.conversation

import java.util.HashMap

import x5.JsonName

/**
 * "data" is a two-level map from String to String to Int; null when absent.
 */
data class ResponseUpdateOrStatusConversation(
    @JsonName("data")
    val data: HashMap<String, HashMap<String, Int>>? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("statusCode")
    val statusCode: Int? = null
)
