/*
 * Bundles a string list with selection and requestAnalysis flags, both false by default.
 */
package com.belmevex.heychina.domain.entities

class ObjectStringBoolean(
        var listString: ArrayList<String> = arrayListOf(),
        var isSelected: Boolean = false,
        var requestAnalysis: Boolean = false
)
