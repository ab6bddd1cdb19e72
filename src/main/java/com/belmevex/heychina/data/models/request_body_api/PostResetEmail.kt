/*
 * Request body holding a single required email, which Gson writes under the key "email".
 */
package com.belmevex.heychina.data.models.request_body_api

import com.google.gson.annotations.SerializedName

data class PostResetEmail(
    @SerializedName("email")
    val email: String
)
