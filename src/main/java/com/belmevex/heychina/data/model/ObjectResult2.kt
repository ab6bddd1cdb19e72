/*
 * Mutable correct and total question counts per idKind, both starting at zero.
 */
package com.belmevex.heychina.data.model

class ObjectResult2 {
    var idKind: String = ""
    var quesCorrect: Int = 0
    var quesTotal: Int = 0
}
