/*
 * Gson fills each of these seven strings from the JSON key of the same name. Gson skips the Kotlin
 * constructor, so a missing key leaves a field null even though it is declared non-null.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

data class PremiumResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("star")
    val star: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("urlImage")
    val urlImage: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("time")
    val time: String
)
