/*
 * Holds one usage example nested in a Mean, filled by Gson from JSON; keys p_cn and p_vn map to
 * pCn and pVn, and fields stay null when missing.
 */
package com.belmevex.heychina.data.models.response_api.hanzii

import com.google.gson.annotations.SerializedName

data class Example(
    @SerializedName("e")
    val e: String? = null,
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("m")
    val m: String? = null,
    @SerializedName("p")
    val p: String? = null,
    @SerializedName("p_cn")
    val pCn: String? = null,
    @SerializedName("p_vn")
    val pVn: String? = null,
    @SerializedName("type")
    val type: String? = null
)
