package com.belmevex.heychina.data.models.response_api.hanzii

import x5.b_2

/**
 * "_id" and "id" are separate keys: one holds a String, the other an Int.
 */
data class Example(
    @b_2("e")
    val e: String? = null,
    @b_2("_id")
    val _id: String? = null,
    @b_2("id")
    val id: Int? = null,
    @b_2("m")
    val m: String? = null,
    @b_2("p")
    val p: String? = null,
    @b_2("p_cn")
    val pCn: String? = null,
    @b_2("p_vn")
    val pVn: String? = null,
    @b_2("type")
    val type: String? = null
)
