/*
 * Carries a PURCHASE or RESTORE state, optional skuType and percentSale.
 */
package com.belmevex.heychina.data.model

class EventPurchaseHelper(
    val state: StateChange,
    val skuType: String? = null,
    val percentSale: Int? = null
) {
    enum class StateChange {
        PURCHASE,
        RESTORE
    }
}
