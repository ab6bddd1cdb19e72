/*
 * Records one practice question's position, maxSize, kind id, name, title, chosen answer and
 * correct answer.
 */
package com.belmevex.heychina.domain.entities

class ObjectResultPractice {
    var maxSize: Int = 0
    var posQuestion: Int = 0
    var idKind: String = ""
    var nameQuestion: String = ""
    var yourChoose: String = ""
    var correctAnswer: String = ""
    var title: String = ""
}
