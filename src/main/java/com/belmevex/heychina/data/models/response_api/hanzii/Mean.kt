package com.belmevex.heychina.data.models.response_api.hanzii

import com.google.gson.annotations.SerializedName

/**
 * Holds one meaning with its explanation text and a nullable list of Example entries, mapped by
 * Gson.
 */
data class Mean(
    @SerializedName("examples")
    val examples: List<Example>? = null,
    @SerializedName("explain")
    val explain: String? = null,
    @SerializedName("mean")
    val mean: String? = null
)
