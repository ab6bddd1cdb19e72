/*
 * Day label paired with selection and today flags that can be toggled in place.
 */
package com.belmevex.heychina.domain.entities

data class ProcessDay(
    val day: String,
    var isSelected: Boolean,
    var isToday: Boolean
)
