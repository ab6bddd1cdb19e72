/*
 * Plain class with reference equality; yourChoose, content and requestAnalysis can be reassigned.
 */
package com.belmevex.heychina.data.model

class ObjectViewChoose7(
    val pos: Int,
    var yourChoose: Int,
    val correctAnswer: Int,
    var content: String,
    val urlAudio: String,
    var requestAnalysis: Boolean
)
