/*
 * Mutable pair of a day label and whether that day is selected.
 */
package com.belmevex.heychina.data.model

data class ProcessDay(
    var day: String,
    var isSelected: Boolean
)
