/*
 * Holds a lesson-list API response as Gson reads it through the @SerializedName keys. The outer
 * object carries the status, message and icon string, and the data array becomes Lesson entries.
 * Each Lesson pairs server fields with local state that callers fill in after parsing.
 */
package com.belmevex.heychina.data.models.response_api

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class ResponseLessonList(
    @SerializedName("statusCode")
    val statusCode: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("icons")
    val icon: String? = null,
    @SerializedName("data")
    val lessons: List<Lesson> = listOf()
) {
    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor, and Gson then
     * keeps -1, null or the empty list for keys absent from the JSON.
     */
    data class Lesson(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("idCountLesson")
        val idCountLesson: Int? = -1,
        @SerializedName("lessonName")
        val lessonName: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("tagFree")
        val tagFree: Int? = -1,
        @SerializedName("language")
        val language: String? = null,
        @SerializedName("active")
        val active: Int? = -1,
        @SerializedName("version")
        val version: Int? = -1,
        @SerializedName("iconShow")
        val iconShow: String? = null,
        @SerializedName("iconHidden")
        val iconHidden: String? = null,
        @SerializedName("unitsCount")
        val unitsCount: Int? = -1,
        @SerializedName("keyId")
        val keyId: String? = null,
        @SerializedName("ids")
        val ids: List<String>? = null,
        @SerializedName("keyIds")
        val keyIds: List<String>? = null,
        @SerializedName("linkData")
        val linkData: String? = null,
        @SerializedName("indexMap")
        val indexMap: Int? = -1,
    ){
        @Transient var index: Int? = null
        @Transient var indexMapStart: Int? = null
        @Transient var status: Int? = null
        @Transient var isLock: Boolean? = null
        @Transient var isLeft: Boolean = true
    }
}
