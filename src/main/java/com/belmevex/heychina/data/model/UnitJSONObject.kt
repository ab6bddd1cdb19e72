/*
 * Holds one unit's fields as nullable values, with no defaults or checks.
 */
package com.belmevex.heychina.data.model

class UnitJSONObject(
    val type: String?,
    val posUnit: Int?,
    val unitName: String?,
    val currentUnit: Int?,
    val totalUnit: Int?,
    val freeUnit: Int?,
    val tag: String?,
)
