/*
 * Groups one unit's type, position, name, total and free counts, tag and optional bitmap. Every
 * field is read-only and defaults to null.
 */
package com.belmevex.heychina.domain.entities

import android.graphics.Bitmap

data class UnitJSONObject(
    val type: String? = null,
    val posUnit: Int? = null,
    val unitName: String? = null,
    val totalUnit: Int? = null,
    val freeUnit: Int? = null,
    val tag: String? = null,
    val bitmap: Bitmap? = null
)
