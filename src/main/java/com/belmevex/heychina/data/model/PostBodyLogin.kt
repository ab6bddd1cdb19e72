/*
 * Login request body whose three strings Gson serializes under the same JSON keys.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

data class PostBodyLogin(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("deviceId") val deviceId: String
)
