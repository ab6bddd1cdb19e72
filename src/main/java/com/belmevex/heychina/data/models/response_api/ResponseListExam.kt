package com.belmevex.heychina.data.models.response_api

import x5.b_2

data class ResponseListExam(
    @b_2("Err")
    val err: Any? = null,
    @b_2("Questions")
    val questions: List<Question> = listOf()
) {
    /**
     * isLock has no key annotation and starts locked. As a constructor property, it counts in
     * equality.
     */
    data class Question(
        @b_2("id")
        val id: Int = 0,
        @b_2("time")
        val time: Int = 0,
        @b_2("title")
        val title: String = "",
        var isLock: Boolean = true
    )
}
