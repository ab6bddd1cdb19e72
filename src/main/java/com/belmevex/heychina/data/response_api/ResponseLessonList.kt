/*
 * Describes, for Gson, the JSON body of a lesson list reply: a status code, message and icon
 * string wrap a list of lessons, each carrying ids, names, flags, icon strings and key lists, plus
 * three fields that only app code fills.
 */
package com.belmevex.heychina.data.response_api

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * builds through it, so a missing key keeps its default, e.g. no "data" gives an empty lesson
 * list.
 */
data class ResponseLessonList(
    @SerializedName(value = "statusCode")
    val statusCode: Int? = null,
    @SerializedName(value = "message")
    val message: String? = null,
    @SerializedName(value = "icons")
    val icon: String? = null,
    @SerializedName(value = "data")
    val lessons: List<Lesson> = listOf()
) {

    data class Lesson(
        @SerializedName(value = "_id")
        val id: String? = null,
        @SerializedName(value = "idCountLesson")
        val idCountLesson: Int? = -1,
        @SerializedName(value = "lessonName")
        val lessonName: String? = null,
        @SerializedName(value = "type")
        val type: String? = null,
        @SerializedName(value = "tagFree")
        val tagFree: Int? = -1,
        @SerializedName(value = "language")
        val language: String? = null,
        @SerializedName(value = "active")
        val active: Int? = -1,
        @SerializedName(value = "version")
        val version: Int? = -1,
        @SerializedName(value = "iconShow")
        val iconShow: String? = null,
        @SerializedName(value = "iconHidden")
        val iconHidden: String? = null,
        @SerializedName(value = "unitsCount")
        val unitsCount: Int? = -1,
        @SerializedName(value = "keyId")
        val keyId: String? = null,
        @SerializedName(value = "ids")
        val ids: List<String>? = null,
        @SerializedName(value = "keyIds")
        val keyIds: List<String>? = null,
        @SerializedName(value = "linkData")
        val linkData: String? = null,
        @SerializedName(value = "indexMap")
        val indexMap: Int? = -1
    ){
        /**
         * Transient fields are skipped by Gson's default settings, so these stay null after
         * parsing until app code sets them.
         */
        @Transient
        var isLock: Boolean? = null
        @Transient
        var indexMapStart: Int? = null
        @Transient
        var status: Int? = null
    }
}
