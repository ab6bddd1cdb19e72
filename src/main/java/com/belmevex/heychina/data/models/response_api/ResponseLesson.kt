package com.belmevex.heychina.data.models.response_api

import x5.b_2

/**
 * Every field is nullable and defaults to null, so an absent value arrives as null and callers
 * must handle it. The string passed to b_2 on lessons is "data", not the property name, so
 * renaming the property does not change that string.
 */
data class ResponseLesson(
    @b_2("statusCode")
    val statusCode: Int? = null,
    @b_2("message")
    val message: String? = null,

    @b_2("data")
    val lessons: LessonDetail? = null,
) {
    data class LessonDetail(
        @b_2("_id")
        val id: String? = null,
        @b_2("idCountLesson")
        val idCountLesson: Int? = null,
        @b_2("lessonName")
        val lessonName: String? = null,
        @b_2("type")
        val type: String? = null,
        @b_2("tagFree")
        val tagFree: Int? = null,
        @b_2("language")
        val language: String? = null,
        @b_2("active")
        val active: Int? = null,
        @b_2("version")
        val version: Int? = null,
        @b_2("iconShow")
        val iconShow: String? = null,
        @b_2("iconHidden")
        val iconHidden: String? = null,
        @b_2("units")
        val units: List<Unit>? = null,
        @b_2("unitsCount")
        val unitsCount: Int? = null,
        @b_2("keyId")
        val keyId: String? = null,
        @b_2("linkData")
        val linkData: String? = null,
        @b_2("indexMap")
        val indexMap: String? = null,
    ) {
        /**
         * This nested class shadows kotlin.Unit inside LessonDetail and its members, so a Unit
         * return type written there means this class unless kotlin.Unit is written out.
         */
        data class Unit(
            @b_2("unit")
            val unit: String? = null,
            @b_2("unitId")
            val unitId: Int? = null,
            @b_2("content")
            val content: List<Content>? = null,
            @b_2("tag")
            val tag: String? = null
        ) {
            data class Content(
                @b_2("correctAnswer")
                val correctAnswer: List<String>? = null,
                @b_2("questionId")
                val questionId: Int? = null,
                @b_2("kindDesc")
                val kindDesc: String? = null,
                @b_2("kind")
                val kind: Int? = null,
                @b_2("textQuestion")
                val textQuestion: String? = null,
                @b_2("pinyinQuestion")
                val pinyinQuestion: String? = null,
                @b_2("meanQuestion")
                val meanQuestion: String? = null,
                @b_2("audioQuestion")
                val audioQuestion: String? = null,
                @b_2("imageQuestion")
                val imageQuestion: String? = null,
                @b_2("answer")
                val answer: List<String>? = null,
                @b_2("audioAnswer")
                val audioAnswer: List<String>? = null,
                @b_2("pinyinAnswer")
                val pinyinAnswer: List<String>? = null,
                @b_2("explain")
                val explain: String? = null,
                @b_2("audioExplain")
                val audioExplain: String? = null,
                @b_2("grammar")
                val grammar: List<Grammar>? = null,
                @b_2("word")
                val word: List<Word>? = null,
                @b_2("pronounce")
                val pronounce: List<Any>? = null,
                @b_2("imageAnswer")
                val imageAnswer: List<String>? = null
            ) {
                // The JVM field is marked transient. Because it is declared in the body rather
                // than the constructor, equals, hashCode, toString and copy ignore it, and a copy
                // starts with null.
                @Transient
                var isRedo: Boolean? = null
                // Also left out of equality and copy. A copied Content restarts this count at 0.
                @Transient
                var falseConsecutive = 0
                data class Grammar(
                    @b_2("explainGrammar")
                    val explainGrammar: String? = null,
                    @b_2("grammar")
                    val grammar: String? = null,
                    @b_2("value")
                    val value: String? = null
                )

                data class Word(
                    @b_2("word")
                    val word: String? = null,
                    @b_2("pinyin")
                    val pinyin: String? = null,
                    @b_2("mean")
                    val mean: String? = null
                )
            }
        }
    }
}
