/*
 * Gson request body carrying a map from status keys to integer values.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * Defaults to null, which Gson omits unless serializeNulls is set.
 */
data class PostBodyStatusUpdate(
    @SerializedName("status")
    val status: HashMap<String, Int>? = null
)
