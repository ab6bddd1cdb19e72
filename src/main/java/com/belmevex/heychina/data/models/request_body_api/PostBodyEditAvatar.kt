/*
 * Gson request body that sends one image string under the JSON key "image".
 */
package com.belmevex.heychina.data.models.request_body_api

import com.google.gson.annotations.SerializedName

data class PostBodyEditAvatar (
    @SerializedName("image")
    val image: String,
)
