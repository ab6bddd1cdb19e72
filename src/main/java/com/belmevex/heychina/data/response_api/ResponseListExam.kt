/*
 * Maps, for Gson, an exam reply: an error value of any JSON shape and a list of questions with id,
 * time, title and lock flag.
 */
package com.belmevex.heychina.data.response_api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseListExam(
    @SerializedName("Err")
    val err: Any? = null,
    @SerializedName("Questions")
    val questions: List<Question> = listOf()
) {

    /**
     * A missing key keeps its default, so isLock starts true.
     */
    data class Question(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("time")
        val time: Int = 0,
        @SerializedName("title")
        val title: String = "",
        @Expose
        var isLock: Boolean = true
    )
}
