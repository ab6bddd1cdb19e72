/*
 * Holds an exam part's time, practice type, number list and score list.
 */
package com.belmevex.heychina.domain.entities

class ObjectStartExamPart(
	val timePart: Int = 0,
	val typePractice: Int = 0,
	val listNumber: List<Int> = arrayListOf(),
	val listScore: List<Float> = arrayListOf()
)
