/*
 * Answer holder for a choice question where only the chosen index can be reassigned after
 * construction; the correct answer, titles and audio url stay fixed.
 */
package com.belmevex.heychina.domain.entities

class ObjectViewChoose {
    private val pos: Int
    private val listTitle: ArrayList<String>
    /**
     * Starts at 0 but is overwritten by the constructor argument.
     */
    var yourChoose = 0
    val correctAnswer: Int
    val urlAudio: String

    constructor(pos: Int, yourChoose: Int, correctAnswer: Int, listTitle: ArrayList<String>, urlAudio: String) {
        this.pos = pos
        this.yourChoose = yourChoose
        this.correctAnswer = correctAnswer
        this.listTitle = listTitle
        this.urlAudio = urlAudio
    }
}
