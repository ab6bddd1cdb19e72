/*
 * Registration request body serialized by Gson; dob goes out as "dateOfBirth", and every other
 * field uses its own name as the key.
 */
package com.belmevex.heychina.data.models.request_body_api

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * language defaults to the JVM default locale's language code, read when each instance is built,
 * e.g. "en" for an English locale.
 */
data class PostBodyRegister (
    @SerializedName("name")
    val name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("dateOfBirth")
    val dob: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("language")
    val language: String = Locale.getDefault().language
)
