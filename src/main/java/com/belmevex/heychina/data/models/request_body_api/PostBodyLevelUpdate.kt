/*
 * Request body that Gson serializes as a "level" array of TrophyJSONObject entries.
 */
package com.belmevex.heychina.data.models.request_body_api

import com.belmevex.heychina.data.models.TrophyJSONObject
import com.google.gson.annotations.SerializedName

data class PostBodyLevelUpdate (
    @SerializedName("level")
    val level: List<TrophyJSONObject>
)
