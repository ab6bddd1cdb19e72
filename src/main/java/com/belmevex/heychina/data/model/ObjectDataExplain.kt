/*
 * Immutable data record, so equality and copy() cover all five fields.
 */
package com.belmevex.heychina.data.model

data class ObjectDataExplain(
    val idKind: String,
    val typeFragment: Int,
    val flagFragment: Int,
    val typeExplain: Int,
    val content: String
) {
}
