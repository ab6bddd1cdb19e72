/*
 * All four fields are nullable; only isAnswerCorrect can be reassigned later.
 */
package com.belmevex.heychina.data.model

data class WordAnswerObject (val hanzi : String?, val pinyin : String?, val audioUrl : String?, var isAnswerCorrect: Boolean?)
