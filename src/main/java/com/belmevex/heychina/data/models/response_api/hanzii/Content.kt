/*
 * Gson-mapped group of meanings sharing one kind; both fields stay null when absent.
 */
package com.belmevex.heychina.data.models.response_api.hanzii

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("kind")
    val kind: String? = null,
    @SerializedName("means")
    val means: List<Mean>? = null
)
