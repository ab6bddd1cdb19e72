/*
 * Gson-mapped shape of one lesson response: a status code and message wrapping a single lesson,
 * which holds units, each unit holding a list of question content items. Data flows one way, from
 * parsed JSON down through LessonDetail, Unit and Content, with Grammar and Word as leaf entries
 * of a content item. Content alone carries state that does not come from JSON: two transient,
 * mutable fields that callers can update while the item is in use.
 */
package com.belmevex.heychina.data.models.response_api

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an absent value arrives as null and callers
 * must handle it. The string passed to SerializedName on lessons is "data", not the property
 * name, so renaming the property does not change that string.
 */
data class ResponseLesson(
    @SerializedName("statusCode")
    val statusCode: Int? = null,
    @SerializedName("message")
    val message: String? = null,

    @SerializedName("data")
    val lessons: LessonDetail? = null,
) {
    /**
     * The lesson with its metadata, icons and units; unitsCount is read from JSON on its own and
     * is not derived from the size of units, so the two can disagree.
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
        @SerializedName("linkData")
        val linkData: String? = null,
        @SerializedName("indexMap")
        val indexMap: String? = null,
    ) {
        /**
         * Inside LessonDetail the name Unit refers to this class, not to Kotlin's Unit, so code in
         * this scope that needs Kotlin's Unit must write kotlin.Unit.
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
             * One question item. The answer, audioAnswer, pinyinAnswer and imageAnswer lists are
             * separate, and nothing here ties their lengths or order together. Items in pronounce
             * are typed Any, so Gson fills them with its generic types, such as maps, lists,
             * strings or doubles.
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
                val imageQuestion: String? = null,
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
                // Declared in the class body rather than the constructor, so it is left out of
                // equals, hashCode, toString and copy, and a copied item starts with null here.
                // Transient also makes Gson skip it when reading and writing.
                @Transient
                var isRedo: Boolean? = null
                // Has the same exclusions as isRedo; it starts at 0 on construction and after
                // copy, and nothing in this file changes it.
                @Transient
                var falseConsecutive = 0
                // Grammar point attached to a content item; any of its three strings may be null.
                data class Grammar(
                    @SerializedName("explainGrammar")
                    val explainGrammar: String? = null,
                    @SerializedName("grammar")
                    val grammar: String? = null,
                    @SerializedName("value")
                    val value: String? = null
                )

                // Vocabulary entry with word, pinyin and meaning, each of which may be null.
                data class Word(
                    @SerializedName("word")
                    val word: String? = null,
                    @SerializedName("pinyin")
                    val pinyin: String? = null,
                    @SerializedName("mean")
                    val mean: String? = null
                )
            }
        }
    }
}
