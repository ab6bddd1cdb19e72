/*
 * Request body pairing an id with a password, both required, sent under the keys "id" and
 * "password".
 */
package com.belmevex.heychina.data.models.request_body_api

import com.google.gson.annotations.SerializedName

data class PostResetPassword(
    @SerializedName("id")
    val id: String,
    @SerializedName("password")
    val password: String
)
