/*
 * Gson writes the token property under the JSON key idToken, beside deviceId.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

data class PostBodyLoginGoogle(
    @SerializedName("idToken") val token: String,
    @SerializedName("deviceId") val deviceId: String
)
