/*
 * Top-level word search response holding a found flag, the query and Result entries, built from a
 * raw JSON string by fromJson.
 */
package com.belmevex.heychina.data.models.response_api.hanzii

import com.google.gson.j_2

import com.google.gson.annotations.SerializedName

data class ResponseWordSearchHanzii(
    @SerializedName("found")
    val found: Boolean? = null,
    @SerializedName("query")
    val query: String? = null,
    @SerializedName("result")
    val result: List<Result>? = null
) {
    companion object {
        fun fromJson(json: String): ResponseWordSearchHanzii? {
            return try {
                j_2().b(
                    ResponseWordSearchHanzii::class.java,
                    json
                ) as ResponseWordSearchHanzii;
            } catch (e: Exception) {
                // Any exception from decoding or the cast is swallowed, so malformed input yields
                // null and callers must check for it.
                null
            }

        }
    }
}
