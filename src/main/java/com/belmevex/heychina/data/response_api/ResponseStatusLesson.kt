/*
 * The Gson model of the lesson status reply, carrying progress in two shapes: an encoded map and a
 * per-lesson list.
 */
package com.belmevex.heychina.data.response_api

import com.google.gson.annotations.SerializedName

/**
 * data.status maps a lesson keyId to unitTotal * 100 + unitComplete; lessonList gives the same
 * lessons with their completed unit count.
 */
data class ResponseStatusLesson(
    @SerializedName("statusCode")
    val statusCode: Int = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("lessonList")
    val lessonList: List<Lesson>? = null
) {
    /**
     * For example, a status of 1203 decodes as 12 units in total and 3 complete, by dividing by
     * 100 and taking the remainder; this holds only while the complete count stays below 100.
     */
    data class Data(
        @SerializedName("status")
        val status: HashMap<String, Int>? = null
    )

    data class Lesson(
        @SerializedName("keyId")
        val keyId: String? = null,
        @SerializedName("lessonUnitComplete")
        val lessonUnitComplete: Int? = null
    )
}
