/*
 * Request body for a profile update: all six fields are required, and Gson sends each under its
 * annotated key, so dob goes out as "dateOfBirth".
 */
package com.belmevex.heychina.data.models.request_body_api

import com.google.gson.annotations.SerializedName

data class PostBodyUpdateProfile(
    @SerializedName("country")
    val country: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("dateOfBirth")
    val dob: Long,
    @SerializedName("sex")
    val sex: Int,
    @SerializedName("phone")
    val phone: String
)
