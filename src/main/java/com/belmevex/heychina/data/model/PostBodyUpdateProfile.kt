/*
 * Carries profile fields for Gson, none of them defaulted.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

/**
 * The dob property is written under the key "dateOfBirth", and sex is sent as an Int.
 */
data class PostBodyUpdateProfile(
    @SerializedName("country") val country: String,
    @SerializedName("language") val language: String,
    @SerializedName("name") val name: String,
    @SerializedName("dateOfBirth") val dob: String,
    @SerializedName("sex") val sex: Int,
    @SerializedName("phone") val phone: String
)
