/*
 * Data class where only yourChoose can be reassigned, so equality follows its changes.
 */
package com.belmevex.heychina.data.model

data class ObjectViewChoose4(
    val pos: Int,
    var yourChoose: Int,
    val correctAnswer: Int,
    val title: String,
    val urlAudio: String
)
