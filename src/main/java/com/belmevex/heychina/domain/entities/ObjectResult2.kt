/*
 * Counts correct answers against total questions for one kind id.
 */
package com.belmevex.heychina.domain.entities

class ObjectResult2 {
    var quesCorrect: Int = 0
    var quesTotal: Int = 0
    var idKind: String = ""
}
