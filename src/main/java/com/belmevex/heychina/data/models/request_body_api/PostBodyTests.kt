/*
 * Request body carrying a list of ids under the JSON key "ids", empty by default.
 */
package com.belmevex.heychina.data.models.request_body_api

import com.google.gson.annotations.SerializedName

data class PostBodyTests(
    @SerializedName("ids")
    val ids: List<String> = emptyList(),
)
