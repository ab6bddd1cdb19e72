package com.belmevex.heychina.data.models.response_api.hanzii

import x5.b_2

/**
 * Both counts are nullable, so a missing count stays distinct from zero.
 */
data class Popularity(
    @b_2("notebook")
    val notebook: Int? = null,
    @b_2("search")
    val search: Int? = null
)
