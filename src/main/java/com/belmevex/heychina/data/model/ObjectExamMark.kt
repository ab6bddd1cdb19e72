/*
 * Mutable exam state starting at flagFragment 0 and isContinueExam false.
 */
package com.belmevex.heychina.data.model

class ObjectExamMark {
    var flagFragment: Int = 0
    var isContinueExam: Boolean = false
}
