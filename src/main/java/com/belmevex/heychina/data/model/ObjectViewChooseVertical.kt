/*
 * Plain class; only yourChoose is reassignable, though the listQuestion ArrayList stays mutable
 * through its stored reference.
 */
package com.belmevex.heychina.data.model

import java.util.ArrayList

class ObjectViewChooseVertical(
    val pos: Int,
    var yourChoose: Int,
    val correctAnswer: Int,
    val listQuestion: ArrayList<String>,
    val title: String,
    val urlAudio: String
)
