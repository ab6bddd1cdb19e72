/*
 * Choice holder whose chosen index, content and analysis flag stay mutable after construction.
 */
package com.belmevex.heychina.domain.entities

class ObjectViewChoose7(
    private val pos: Int,
    var yourChoose: Int,
    val correctAnswer: Int,
    var content: String,
    private val urlAudio: String,
    var requestAnalysis: Boolean
)
