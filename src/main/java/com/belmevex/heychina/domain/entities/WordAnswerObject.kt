/*
 * Word with its hanzi, pinyin and audio link. Its mutable isAnswerCorrect stays null until set.
 */
package com.belmevex.heychina.domain.entities

data class WordAnswerObject(
    val hanzi: String? = null,
    val pinyin: String? = null,
    val audioUrl: String? = null,
    var isAnswerCorrect: Boolean? = null
)
