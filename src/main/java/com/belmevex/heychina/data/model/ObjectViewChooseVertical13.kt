/*
 * Plain class; yourChoose and requestAnalysis are reassignable, and listQuestion keeps the
 * caller's mutable ArrayList.
 */
package com.belmevex.heychina.data.model

import java.util.ArrayList

class ObjectViewChooseVertical13(
    val pos: Int,
    var yourChoose: Int,
    val correctAnswer: Int,
    val listQuestion: ArrayList<String>,
    var requestAnalysis: Boolean,
    val urlAudio: String
)
