/*
 * Pairs a string list with a requestAnalysis flag that defaults to true.
 */
package com.belmevex.heychina.domain.entities

class ObjectDataType3(
        var requestAnalysis: Boolean = true,
        var listString: ArrayList<String> = arrayListOf()
)
