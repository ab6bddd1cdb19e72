/*
 * Event value pairing a purchase-related state change with an optional product id. Both values may
 * be null.
 */
package com.belmevex.heychina.data.models

class EventPurchaseHelper(val state: StateChange?, val productId: String? = null) {

    enum class StateChange {
        PURCHASE, RESTORE, BOTTOM_SHEET_PURCHASE
    }
}
