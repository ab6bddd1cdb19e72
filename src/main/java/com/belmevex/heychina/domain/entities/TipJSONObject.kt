/*
 * Gson maps each JSON tip record here by the SerializedName keys: an id, one text per language and
 * a lesson id.
 */
package com.belmevex.heychina.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * A missing key leaves the default: -1, empty text or lesson 1. isFavorite has no key and is the
 * only var, so it can change after parsing.
 */
data class TipJSONObject(
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("data_en")
    val dataEn: String = "",
    @SerializedName("data_vi")
    val dataVi: String = "",
    @SerializedName("data_ru")
    val dataRu: String = "",
    @SerializedName("data_ko")
    val dataKo: String = "",
    @SerializedName("data_ja")
    val dataJa: String = "",
    @SerializedName("id_lesson")
    val idLesson: Int = 1,
    var isFavorite: Boolean? = false
)
