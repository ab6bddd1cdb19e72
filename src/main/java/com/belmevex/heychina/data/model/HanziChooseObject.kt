/*
 * Nullable hanzi entry whose isChoose flag alone stays mutable after creation.
 */
package com.belmevex.heychina.data.model

data class HanziChooseObject(
    val id: Int?,
    val hanzi: String?,
    val pinyin: String?,
    val audioUrl: String?,
    var isChoose: Boolean?
)
