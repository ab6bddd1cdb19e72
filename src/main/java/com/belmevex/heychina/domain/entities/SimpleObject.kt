/*
 * Mutable holder for two texts, an audio link and a selected answer, all null by default.
 */
package com.belmevex.heychina.domain.entities

data class SimpleObject(
    var txt: String? = null,
    var audioUrl: String? = null,
    var selectedAnswer: Int? = null,
    var txt2: String? = null
)
