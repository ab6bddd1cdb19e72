/*
 * Request body whose token property Gson writes under the key "idToken"; both fields default to
 * empty strings.
 */
package com.belmevex.heychina.data.models.request_body_api

import com.google.gson.annotations.SerializedName

data class PostBodyLoginGoogle (
    @SerializedName("idToken")
    val token: String = "",
    @SerializedName("deviceId")
    val deviceId: String = "",
)
