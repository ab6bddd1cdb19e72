/*
 * Gson reads a reply that holds a list of conversation entries under "data" into this class,
 * alongside message and statusCode. Each entry can embed its own topics, using the same Topic type
 * as the single-topic reply.
 */
package com.belmevex.heychina.data.models.response_api.conversation

import com.google.gson.annotations.SerializedName

/**
 * Every field has a null default, which gives Kotlin a no-argument constructor, so a key missing
 * from the JSON leaves its field null.
 */
data class ResponseListConversation(
    @SerializedName("data")
    var data: List<ConversationUnit>? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("statusCode")
    var statusCode: Int? = null,
) {
    /**
     * One conversation entry: the JSON key "_id" maps to id, and numeric fields such as topicCount
     * and topicFree stay null when the server omits them.
     */
    data class ConversationUnit(
        @SerializedName("active")
        val active: Int? = null,
        @SerializedName("category")
        val category: String? = null,
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("indexMap")
        val indexMap: Int? = null,
        @SerializedName("keyId")
        val keyId: String? = null,
        @SerializedName("language")
        val language: String? = null,
        @SerializedName("linkData")
        val linkData: String? = null,
        @SerializedName("orderId")
        val orderId: Int? = null,
        @SerializedName("topicCount")
        val topicCount: Int? = null,
        @SerializedName("topicFree")
        val topicFree: Int? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("version")
        val version: Int? = null,
        @SerializedName("topics")
        val topics: List<ResponseDetailConversations.DetailConversations.Topic>? = null,
    )
}
