/*
 * Mutable record of two texts, an audio URL and a nullable selected answer.
 */
package com.belmevex.heychina.data.model

data class SimpleObject(
    var txt: String?,
    var audio_url: String?,
    var selectedAnswer: Int?,
    var txt2: String?
)
