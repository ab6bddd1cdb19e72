/*
 * Declares seven abstract events that any implementer must handle; settings carries four Boolean
 * flags and two Ints, and check carries four Strings plus a play flag.
 */
package com.belmevex.heychina.utils.callback

interface QuestionListener {
    fun next(isCorrect: Boolean)
    fun skip()
    fun settings(showHanzi: Boolean, showPinyin: Boolean,showTitleQuestion: Boolean,soundEffect: Boolean,fontChange: Int,audioChange: Int)
    fun report()
    fun check(isCorrect: Boolean, hanzi: String, pinyin: String, mean: String, audioUrl: String,isPlayAudio: Boolean)
    fun nextAlphabet(isCorrect: Boolean)
    fun viewCheckHide()
}
