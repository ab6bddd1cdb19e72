package com.belmevex.heychina.data.models.response_api.conversation

import android.graphics.Bitmap
import x5.b_2

/**
 * Every field is nullable with a null default, so a response missing any key still builds, and
 * readers have to handle null. details is var, so the whole list can be replaced later.
 */
data class ResponseDetailConversations(
    @b_2("data")
    var details: List<DetailConversations>? = null,
    @b_2("message")
    val message: String? = null,
    @b_2("statusCode")
    val statusCode: Int? = null
) {
    data class DetailConversations(
        @b_2("active")
        val active: Int? = null,
        @b_2("category")
        val category: String? = null,
        @b_2("icon")
        val icon: String? = null,
        @b_2("_id")
        val id: String? = null,
        @b_2("indexMap")
        val indexMap: Int? = null,
        @b_2("keyId")
        val keyId: String? = null,
        @b_2("language")
        val language: String? = null,
        @b_2("linkData")
        val linkData: String? = null,
        @b_2("orderId")
        val orderId: Int? = null,
        @b_2("topicCount")
        val topicCount: Int? = null,
        @b_2("topicFree")
        val topicFree: Int? = null,
        @b_2("topics")
        val topics: List<Topic>? = null,
        @b_2("type")
        val type: String? = null,
        @b_2("version")
        val version: Int? = null
    ) {
        data class Topic(
            @b_2("content")
            val content: List<Content>? = null,
            @b_2("free")
            val free: Int? = null,
            @b_2("image")
            val image: String? = null,
            @b_2("level")
            val level: Int? = null,
            @b_2("topic")
            val topic: String? = null,
            @b_2("topicId")
            val topicId: Int? = null,
            @b_2("textUser")
            val textUser: String? = null
        ) {
            /**
             * Declared in the body rather than the constructor, so bitmap and currentPos are left
             * out of equals, hashCode, toString and copy. A copied Topic starts again with null
             * and 0.
             */
            var bitmap: Bitmap? = null
            var currentPos: Int = 0
            data class Content(
                @b_2("audioQuestion")
                val audioQuestion: String? = null,
                @b_2("grammar")
                val grammar: List<Grammar>? = null,
                @b_2("kind")
                val kind: Int? = null,
                @b_2("kindDesc")
                val kindDesc: String? = null,
                @b_2("meanQuestion")
                val meanQuestion: String? = null,
                @b_2("pinyinQuestion")
                val pinyinQuestion: String? = null,
                @b_2("questionId")
                val questionId: Int? = null,
                @b_2("textQuestion")
                val textQuestion: String? = null,
                @b_2("word")
                val word: List<Word>? = null
            ) {
                /**
                 * These are body properties too, so statusCorrect and resultRecording are ignored
                 * by equality and reset to 0 and "" by copy().
                 */
                var statusCorrect: Int = 0
                var resultRecording: String = ""

                data class Grammar(
                    @b_2("explainGrammar")
                    val explainGrammar: String? = null,
                    @b_2("grammar")
                    val grammar: String? = null,
                    @b_2("value")
                    val value: String? = null
                )

                data class Word(
                    @b_2("mean")
                    val mean: String? = null,
                    @b_2("pinyin")
                    val pinyin: String? = null,
                    @b_2("word")
                    val word: String? = null
                )
            }
        }
    }
}
