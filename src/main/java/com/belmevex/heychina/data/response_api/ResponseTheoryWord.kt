/*
 * Gson maps a lesson's word-list response onto these nested data classes: an envelope carrying
 * message, statusCode and a list of Data entries, each Data holding Words, and each Word holding
 * its Results. Every constructor parameter has a default, so absent keys give empty strings, empty
 * lists or zero.
 */
package com.belmevex.heychina.data.response_api

import com.google.gson.annotations.SerializedName

/**
 * Unlike the nested lists, data defaults to null, so callers must null-check it.
 */
data class ResponseTheoryWord(
    @SerializedName("data")
    val data: List<Data>? = null,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("statusCode")
    val statusCode: Int = 0
) {
    data class Data(
        @SerializedName("grammars")
        val grammars: List<Any> = listOf(),
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("language")
        val language: String = "",
        @SerializedName("lessonId")
        val lessonId: String = "",
        @SerializedName("type")
        val type: String = "",
        @SerializedName("words")
        val words: List<Word> = listOf()
    ) {
        data class Word(
            @SerializedName("audio")
            val audio: String = "",
            @SerializedName("idWord")
            val idWord: String = "",
            @SerializedName("mean")
            val mean: String = "",
            @SerializedName("pinyin")
            val pinyin: String = "",
            @SerializedName("results")
            val results: List<Result> = listOf(),
            @SerializedName("word")
            val word: String = ""
        ) {
            /**
             * Lets one word list mix vocabulary rows with native-ad rows.
             */
            enum class TYPE {
                VOCABULARY,
                NATIVE_ADS
            }

            /**
             * These body fields sit outside the constructor, so equals, hashCode, copy and
             * toString ignore them.
             */
            var isEllipsized: Boolean = false
            var type: TYPE? = null
            var idLesson: String? = null
            var isSave: Boolean = false
            var notes: String? = null

            data class Result(
                @SerializedName("content")
                val content: String = "",
                @SerializedName("mean")
                val mean: String = "",
                @SerializedName("pinyin")
                val pinyin: String = ""
            )
        }
    }
}
