/*
 * Models an exam response parsed by Gson: Err is left untyped, and each Questions entry becomes a
 * Question with its id, time, title and lock flag.
 */
package com.belmevex.heychina.data.models.response_api

import com.google.gson.annotations.SerializedName

data class ResponseListExam(
    @SerializedName("Err")
    val err: Any? = null,
    @SerializedName("Questions")
    val questions: List<Question> = listOf()
) {
    data class Question(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("time")
        val time: Int = 0,
        @SerializedName("title")
        val title: String = "",
        var isLock: Boolean = true
    )
}
