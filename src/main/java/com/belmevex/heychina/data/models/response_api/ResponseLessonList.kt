package com.belmevex.heychina.data.models.response_api

import x5.b_2
import kotlin.jvm.Transient

data class ResponseLessonList(
    @b_2("statusCode")
    val statusCode: Int? = null,
    @b_2("message")
    val message: String? = null,
    @b_2("icons")
    val icon: String? = null,
    @b_2("data")
    val lessons: List<Lesson> = listOf()
) {
    /**
     * Numeric fields default to -1 when omitted but stay nullable, so callers can receive both -1
     * and null.
     */
    data class Lesson(
        @b_2("_id")
        val id: String? = null,
        @b_2("idCountLesson")
        val idCountLesson: Int? = -1,
        @b_2("lessonName")
        val lessonName: String? = null,
        @b_2("type")
        val type: String? = null,
        @b_2("tagFree")
        val tagFree: Int? = -1,
        @b_2("language")
        val language: String? = null,
        @b_2("active")
        val active: Int? = -1,
        @b_2("version")
        val version: Int? = -1,
        @b_2("iconShow")
        val iconShow: String? = null,
        @b_2("iconHidden")
        val iconHidden: String? = null,
        @b_2("unitsCount")
        val unitsCount: Int? = -1,
        @b_2("keyId")
        val keyId: String? = null,
        @b_2("ids")
        val ids: List<String>? = null,
        @b_2("keyIds")
        val keyIds: List<String>? = null,
        @b_2("linkData")
        val linkData: String? = null,
        @b_2("indexMap")
        val indexMap: Int? = -1,
    ){
        /**
         * Because these are declared outside the constructor, equals, hashCode, toString and copy
         * ignore them, and a copy resets them to their defaults. The JVM transient flag also keeps
         * them out of Java serialization.
         */
        @Transient var index: Int? = null
        @Transient var indexMapStart: Int? = null
        @Transient var status: Int? = null
        @Transient var isLock: Boolean? = null
        @Transient var isLeft: Boolean = true
    }
}
