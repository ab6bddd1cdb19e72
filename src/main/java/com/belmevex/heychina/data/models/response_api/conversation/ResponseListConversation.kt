package com.belmevex.heychina.data.models.response_api.conversation

import x5.JsonName

/**
 * Every field defaults to null, so a missing key yields null instead of failing; callers must
 * null-check.
 */
data class ResponseListConversation(
    @JsonName("data")
    var data: List<ConversationUnit>? = null,
    @JsonName("message")
    val message: String? = null,
    @JsonName("statusCode")
    var statusCode: Int? = null,
) {
    /**
     * One element of "data". The JSON key "_id" maps to id, and topics reuse the detail response's
     * Topic type.
     */
    data class ConversationUnit(
        @JsonName("active")
        val active: Int? = null,
        @JsonName("category")
        val category: String? = null,
        @JsonName("icon")
        val icon: String? = null,
        @JsonName("_id")
        val id: String? = null,
        @JsonName("indexMap")
        val indexMap: Int? = null,
        @JsonName("keyId")
        val keyId: String? = null,
        @JsonName("language")
        val language: String? = null,
        @JsonName("linkData")
        val linkData: String? = null,
        @JsonName("orderId")
        val orderId: Int? = null,
        @JsonName("topicCount")
        val topicCount: Int? = null,
        @JsonName("topicFree")
        val topicFree: Int? = null,
        @JsonName("type")
        val type: String? = null,
        @JsonName("version")
        val version: Int? = null,
        @JsonName("topics")
        val topics: List<ResponseDetailConversations.DetailConversations.Topic>? = null,
    )
}
