/*
 * Gson request body for account registration; each property is serialized under its annotated key,
 * so dob is sent as dateOfBirth.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

import java.util.Locale

/**
 * language defaults to the current default locale's language code, read when the object is
 * constructed, e.g. "en" under an English locale.
 */
data class PostBodyRegister(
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
