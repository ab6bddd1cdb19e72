/*
 * Vertical choice question without a title that also carries a fixed requestAnalysis flag.
 */
package com.belmevex.heychina.domain.entities

class ObjectViewChooseVertical13 {
    private val pos: Int
    var yourChoose = 0
    val correctAnswer: Int
    val listQuestion: ArrayList<String>
    val urlAudio: String
    val requestAnalysis: Boolean

    /**
     * Arguments are ordered differently from the fields: requestAnalysis comes before urlAudio, so
     * positional callers pass the Boolean fifth.
     */
    constructor(pos: Int, yourChoose: Int, correctAnswer: Int, listQuestion : ArrayList<String>,requestAnalysis : Boolean, urlAudio: String) {
        this.pos = pos
        this.yourChoose = yourChoose
        this.correctAnswer = correctAnswer
        this.listQuestion = listQuestion
        this.urlAudio = urlAudio
        this.requestAnalysis = requestAnalysis
    }
}
