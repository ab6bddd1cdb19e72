/*
 * Gson model of a tip with en, vi and ko text, a lesson id and a favorite flag.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TipJSONObject(
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("data_en")
    val dataEn: String = "",
    @SerializedName("data_vi")
    val dataVi: String = "",
    @SerializedName("data_ko")
    val dataKo: String = "",
    @SerializedName("id_lesson")
    val idLesson: Int = 1,
    @Expose
    var isFavorite: Boolean? = false,
)
