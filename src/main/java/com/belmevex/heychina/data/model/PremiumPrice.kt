/*
 * Immutable record pairing a time string with sale and original price strings.
 */
package com.belmevex.heychina.data.model

data class PremiumPrice(
    val time: String,
    val salePrice: String,
    val originPrice: String
)
