/*
 * Gson request body for reporting a question, identifying its lesson, unit, versions, platform and
 * user as plain strings.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

/**
 * All ten fields are required, including language, which here has no locale default.
 */
data class PostBodyReport(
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
