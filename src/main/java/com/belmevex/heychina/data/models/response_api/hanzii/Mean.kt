package com.belmevex.heychina.data.models.response_api.hanzii

import x5.b_2

/**
 * A null examples list and an empty one are both possible.
 */
data class Mean(
    @b_2("examples")
    val examples: List<Example>? = null,
    @b_2("explain")
    val explain: String? = null,
    @b_2("mean")
    val mean: String? = null
)
