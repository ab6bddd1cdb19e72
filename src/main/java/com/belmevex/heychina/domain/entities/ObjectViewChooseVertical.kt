/*
 * Vertical choice question holding a title, an option list and an audio url. Only yourChoose is
 * reassignable, so the selection is the state callers update.
 */
package com.belmevex.heychina.domain.entities

class ObjectViewChooseVertical {
    private val pos: Int
    var yourChoose = 0
    val correctAnswer: Int
    val title: String
    /**
     * The reference is fixed, but the list's contents can still change.
     */
    val listQuestion: ArrayList<String>
    val urlAudio: String

    constructor(pos: Int, yourChoose: Int, correctAnswer: Int, listQuestion : ArrayList<String>, title: String, urlAudio: String) {
        this.pos = pos
        this.yourChoose = yourChoose
        this.correctAnswer = correctAnswer
        this.listQuestion = listQuestion
        this.title = title
        this.urlAudio = urlAudio
    }
}
