/*
 * Pairs one content string with a requestAnalysis flag defaulting true.
 */
package com.belmevex.heychina.domain.entities

class ObjectDataType7(
        var requestAnalysis: Boolean = true,
        var content: String = ""
)
