package com.belmevex.heychina.data.models.response_api.hanzii

import x5.b_2

/**
 * Every field is nullable and defaults to null, so callers must handle each one being absent.
 */
data class Content(
    @b_2("kind")
    val kind: String? = null,
    @b_2("means")
    val means: List<Mean>? = null
)
