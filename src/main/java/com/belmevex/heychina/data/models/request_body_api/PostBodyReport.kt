/*
 * Request body that carries content text with key, lesson, unit, question and user identifiers,
 * plus lesson version, app version and platforms, all as strings under matching JSON keys.
 */
package com.belmevex.heychina.data.models.request_body_api

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so callers must supply all ten values.
 */
data class PostBodyReport (
    @SerializedName("keyId")
    val keyId: String,
    @SerializedName("lessonId")
    val lessonId: String,
    @SerializedName("unitId")
    val unitId: String,
    @SerializedName("questionId")
    val questionId: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("lessonVersion")
    val lessonVersion: String,
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("platforms")
    val platforms: String,
    @SerializedName("userId")
    val userId: String,
)
