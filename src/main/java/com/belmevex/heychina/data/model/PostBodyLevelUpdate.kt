/*
 * Gson writes the map under the JSON key level and, by default, omits it when null.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class PostBodyLevelUpdate(
    @SerializedName("level")
    val status: HashMap<String, String>? = null,
)
