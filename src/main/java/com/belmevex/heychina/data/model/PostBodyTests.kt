/*
 * Gson body with one "ids" list, empty by default.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

data class PostBodyTests(
    @SerializedName("ids") val ids: List<String> = emptyList()
)
