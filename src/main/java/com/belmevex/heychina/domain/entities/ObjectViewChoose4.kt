/*
 * Single-title choice record; its data-class equality and copy also cover the private pos.
 */
package com.belmevex.heychina.domain.entities

data class ObjectViewChoose4(
    private val pos: Int,
    var yourChoose: Int,
    val correctAnswer: Int,
    val title: String,
    val urlAudio: String
)
