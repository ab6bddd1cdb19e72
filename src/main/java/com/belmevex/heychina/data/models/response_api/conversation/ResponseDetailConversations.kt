/*
 * Holds the parsed JSON reply for a conversation detail request: a status code and message around
 * a list of conversation entries, each holding topics, each topic holding question contents with
 * grammar notes and words. SerializedName maps each JSON key onto its Kotlin property, for example
 * "_id" onto id and "data" onto details. Every constructor property is nullable with a null
 * default, so a key missing from the JSON leaves that property null. A few mutable properties
 * declared in class bodies carry extra per-item values and take no part in the generated equals,
 * hashCode, toString or copy.
 */
package com.belmevex.heychina.data.models.response_api.conversation

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

/**
 * Only details is a var, so the list can be replaced after parsing while the message and status
 * code stay read-only.
 */
data class ResponseDetailConversations(
    @SerializedName("data")
    var details: List<DetailConversations>? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("statusCode")
    val statusCode: Int? = null
) {
    data class DetailConversations(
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
        @SerializedName("topics")
        val topics: List<Topic>? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("version")
        val version: Int? = null
    ) {
        /**
         * Topic equality and copy() look only at the JSON-mapped constructor properties listed
         * here.
         */
        data class Topic(
            @SerializedName("content")
            val content: List<Content>? = null,
            @SerializedName("free")
            val free: Int? = null,
            @SerializedName("image")
            val image: String? = null,
            @SerializedName("level")
            val level: Int? = null,
            @SerializedName("topic")
            val topic: String? = null,
            @SerializedName("topicId")
            val topicId: Int? = null,
            @SerializedName("textUser")
            val textUser: String? = null
        ) {
            /**
             * Since bitmap sits outside the constructor, two topics with equal JSON values compare
             * equal whatever bitmap each holds, and copy() gives back a topic whose bitmap is
             * null.
             */
            var bitmap: Bitmap? = null
            /**
             * Starts at 0 and, like bitmap, is not carried over by copy().
             */
            var currentPos: Int = 0
            data class Content(
                @SerializedName("audioQuestion")
                val audioQuestion: String? = null,
                @SerializedName("grammar")
                val grammar: List<Grammar>? = null,
                @SerializedName("kind")
                val kind: Int? = null,
                @SerializedName("kindDesc")
                val kindDesc: String? = null,
                @SerializedName("meanQuestion")
                val meanQuestion: String? = null,
                @SerializedName("pinyinQuestion")
                val pinyinQuestion: String? = null,
                @SerializedName("questionId")
                val questionId: Int? = null,
                @SerializedName("textQuestion")
                val textQuestion: String? = null,
                @SerializedName("word")
                val word: List<Word>? = null
            ) {
                /**
                 * Unlike the JSON fields these are non-null, so readers need no null checks;
                 * copy() resets both to their initial values.
                 */
                var statusCorrect: Int = 0
                var resultRecording: String = ""

                /**
                 * Both Grammar and Word are flat leaves whose properties are all nullable strings.
                 */
                data class Grammar(
                    @SerializedName("explainGrammar")
                    val explainGrammar: String? = null,
                    @SerializedName("grammar")
                    val grammar: String? = null,
                    @SerializedName("value")
                    val value: String? = null
                )

                data class Word(
                    @SerializedName("mean")
                    val mean: String? = null,
                    @SerializedName("pinyin")
                    val pinyin: String? = null,
                    @SerializedName("word")
                    val word: String? = null
                )
            }
        }
    }
}
