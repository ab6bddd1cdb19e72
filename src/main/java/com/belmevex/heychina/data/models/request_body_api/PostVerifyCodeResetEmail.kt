/*
 * Request body sending an email and a code together, both required, under the keys "email" and
 * "code".
 */
package com.belmevex.heychina.data.models.request_body_api

import com.google.gson.annotations.SerializedName

data class PostVerifyCodeResetEmail(
    @SerializedName("email")
    val email: String,
    @SerializedName("code")
    val code: String
)
