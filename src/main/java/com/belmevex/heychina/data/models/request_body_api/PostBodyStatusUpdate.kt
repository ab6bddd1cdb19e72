/*
 * Request body with an optional "status" map from strings to Int, null by default.
 */
package com.belmevex.heychina.data.models.request_body_api

import com.google.gson.annotations.SerializedName

data class PostBodyStatusUpdate (
    @SerializedName("status")
    val status: HashMap<String, @JvmSuppressWildcards Int>? = null
)
