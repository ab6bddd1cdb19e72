/*
 * Holds one result entry from a dictionary API response, with Gson filling each property from the
 * JSON key named in its SerializedName annotation.
 */
package com.belmevex.heychina.data.models.response_api.hanzii

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and a key missing from
 * the JSON keeps its default value here. The fields typed Any receive whatever Gson builds for
 * untyped JSON, such as maps, lists, strings or doubles.
 */
data class Result(
    @SerializedName("cn_vi") val cnVi: String? = null,
    @SerializedName("compound") val compound: Any? = null,
    @SerializedName("content") val content: List<Content>? = null,
    @SerializedName("_id") val _id: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("kind") val kind: List<String>? = null,
    @SerializedName("lv_hsk") val lvHsk: Int? = null,
    @SerializedName("lv_tocfl") val lvTocfl: Int? = null,
    @SerializedName("lv_hsk_new") val lvHskNew: String = "",
    @SerializedName("phonetic") val phonetic: String? = null,
    @SerializedName("pinyin") val pinyin: String? = null,
    @SerializedName("popularity") val popularity: Popularity? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("snym") val snym: Any? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("word") val word: String? = null,
    @SerializedName("zhuyin") val zhuyin: String? = null
)
