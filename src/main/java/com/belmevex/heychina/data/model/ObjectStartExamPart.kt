/*
 * Read-only part time, practice type, integer list and float score list.
 */
package com.belmevex.heychina.data.model

class ObjectStartExamPart(
    val timePart: Int,
    val typePractice: Int,
    val listNumber: List<Int>,
    val listScore: List<Float>
)
