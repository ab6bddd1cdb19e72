/*
 * Gson maps the JSON keys title and content onto these mutable fields.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

data class LevelModel(
    @SerializedName("title")
    var title: String,

    @SerializedName("content")
    var content: String
)
