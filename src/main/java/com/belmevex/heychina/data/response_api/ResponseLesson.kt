/*
 * Gson model of a lesson API response: an envelope holding a status code, a message and one
 * lesson, where the lesson holds units and each unit holds question contents with optional grammar
 * and word lists. Every constructor parameter has a default, so Kotlin generates a no-argument
 * constructor; Gson can use it, which leaves any missing JSON key at its default instead of
 * failing. Two transient fields on each question keep client-side state that Gson neither reads
 * from nor writes to JSON.
 */
package com.belmevex.heychina.data.response_api

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "data" maps to the property lessons, which holds one LessonDetail object rather
 * than a list.
 */
data class ResponseLesson(
    @SerializedName("statusCode")
    val statusCode: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val lessons: LessonDetail? = null
) {
    /**
     * A single lesson with its metadata; unitsCount is a separate JSON field and is never derived
     * from the size of units.
     */
    data class LessonDetail(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("idCountLesson")
        val idCountLesson: Int? = null,
        @SerializedName("lessonName")
        val lessonName: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("tagFree")
        val tagFree: Int? = null,
        @SerializedName("language")
        val language: String? = null,
        @SerializedName("active")
        val active: Int? = null,
        @SerializedName("version")
        val version: Int? = null,
        @SerializedName("iconShow")
        val iconShow: String? = null,
        @SerializedName("iconHidden")
        val iconHidden: String? = null,
        @SerializedName("units")
        val units: List<Unit>? = null,
        @SerializedName("unitsCount")
        val unitsCount: Int? = null,
        @SerializedName("keyId")
        val keyId: String? = null,
        @SerializedName("keyId1")
        val keyId1: String? = null,
        @SerializedName("linkData")
        val linkData: String? = null,
        @SerializedName("indexMap")
        val indexMap: String? = null
    ) {
        /**
         * Inside LessonDetail this nested class shadows kotlin.Unit, so the type List<Unit> on
         * units means a list of this class, not of Kotlin's Unit.
         */
        data class Unit(
            @SerializedName("unit")
            val unit: String? = null,
            @SerializedName("unitId")
            val unitId: Int? = null,
            @SerializedName("content")
            val content: List<Content>? = null,
            @SerializedName("tag")
            val tag: String? = null
        ) {
            /**
             * One question within a unit. imageQuestion is the only field here that defaults to an
             * empty string, so an absent key yields "" rather than null.
             */
            data class Content(
                @SerializedName("correctAnswer")
                val correctAnswer: List<String>? = null,
                @SerializedName("questionId")
                val questionId: Int? = null,
                @SerializedName("kindDesc")
                val kindDesc: String? = null,
                @SerializedName("kind")
                val kind: Int? = null,
                @SerializedName("textQuestion")
                val textQuestion: String? = null,
                @SerializedName("pinyinQuestion")
                val pinyinQuestion: String? = null,
                @SerializedName("meanQuestion")
                val meanQuestion: String? = null,
                @SerializedName("audioQuestion")
                val audioQuestion: String? = null,
                @SerializedName("imageQuestion")
                val imageQuestion: String? = "",
                @SerializedName("answer")
                val answer: List<String>? = null,
                @SerializedName("audioAnswer")
                val audioAnswer: List<String>? = null,
                @SerializedName("pinyinAnswer")
                val pinyinAnswer: List<String>? = null,
                @SerializedName("explain")
                val explain: String? = null,
                @SerializedName("audioExplain")
                val audioExplain: String? = null,
                @SerializedName("grammar")
                val grammar: List<Grammar>? = null,
                @SerializedName("word")
                val word: List<Word>? = null,
                @SerializedName("pronounce")
                val pronounce: List<Any>? = null,
                @SerializedName("imageAnswer")
                val imageAnswer: List<String>? = null
            ) {
                // Gson skips transient fields by default, so this counter starts at 0 on every
                // deserialized question and is never taken from the response.
                @Transient
                var falseConsecutive: Int = 0

                // One grammar entry attached to a question; all three fields may be null.
                data class Grammar(
                    @SerializedName("explainGrammar")
                    val explainGrammar: String? = null,
                    @SerializedName("grammar")
                    val grammar: String? = null,
                    @SerializedName("value")
                    val value: String? = null
                )
                // One vocabulary entry attached to a question.
                data class Word(
                    @SerializedName("word")
                    val word: String? = null,
                    @SerializedName("pinyin")
                    val pinyin: String? = null,
                    @SerializedName("mean")
                    val mean: String? = null
                )

                // Stays null after parsing until client code sets it, because Gson ignores this
                // transient field.
                @Transient
                var isRedo: Boolean? = null
            }
        }
    }
}
