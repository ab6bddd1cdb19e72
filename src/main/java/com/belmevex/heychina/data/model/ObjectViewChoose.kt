/*
 * Only yourChoose can be reassigned; position, correctAnswer, titles and audio URL stay fixed.
 */
package com.belmevex.heychina.data.model

class ObjectViewChoose(
    val pos: Int,
    var yourChoose: Int,
    val correctAnswer: Int,
    val listTitle: ArrayList<String>,
    val urlAudio: String
) {
}
