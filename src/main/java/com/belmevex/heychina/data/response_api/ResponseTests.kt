/*
 * Decoded test response: lesson unit content items plus a message and status code.
 */
package com.belmevex.heychina.data.response_api

import com.google.gson.annotations.SerializedName

data class ResponseTests(
    @SerializedName("data")
    val data: List<ResponseLesson.LessonDetail.Unit.Content> = emptyList(),
    @SerializedName("message")
    val message: String = "",
    @SerializedName("statusCode")
    val statusCode: Int = 0
) {
    /**
     * Body property, so it is left out of equals and copy.
     */
    var linkData: List<String> = listOf()
}
