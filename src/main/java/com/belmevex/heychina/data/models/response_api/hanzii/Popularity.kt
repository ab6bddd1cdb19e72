/*
 * Gson-mapped nullable notebook and search counts; either stays null when its key is missing.
 */
package com.belmevex.heychina.data.models.response_api.hanzii

import com.google.gson.annotations.SerializedName

data class Popularity(
    @SerializedName("notebook")
    val notebook: Int? = null,
    @SerializedName("search")
    val search: Int? = null
)
