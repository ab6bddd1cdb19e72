/*
 * The Gson model of the level reply, returned by both the get and the update level calls.
 */
package com.belmevex.heychina.data.response_api

import com.google.gson.annotations.SerializedName

/**
 * data.level holds the user's level entries by name, such as "achievement".
 */
data class ResponseUserLevel(
    @SerializedName("statusCode")
    val statusCode: Int = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * Both data and level default to null when absent, so callers must null-check two levels deep
     * before reading an entry.
     */
    data class Data(
        @SerializedName("level")
        val level: HashMap<String, String>? = null
    )
}
