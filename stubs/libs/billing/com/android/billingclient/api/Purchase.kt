// Stand-in for Google Play Billing's Purchase and SkuDetails (com.android.billingclient.api; see
// BillingClient.kt): both read their fields from the JSON they are built from.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    private val json = JSONObject(originalJson)

    val orderId: String get() = json.optString("orderId")
    val purchaseToken: String get() = json.optString("purchaseToken")
    val purchaseTime: Long get() = json.optLong("purchaseTime")
    /**
     * Returns the raw JSON value, 0 when absent; Play Billing maps 4 to PENDING and any other
     * value, or none, to PURCHASED.
     */
    val purchaseState: Int get() = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE)
    val quantity: Int get() = json.optInt("quantity", 1)
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged")
    val isAutoRenewing: Boolean get() = json.optBoolean("autoRenewing")
    val skus: ArrayList<String>
        get() = ArrayList<String>().apply {
            val ids = json.optJSONArray("productIds")
            if (ids != null) for (i in 0 until ids.length()) add(ids.getString(i))
            else if (json.has("productId")) add(json.getString("productId"))
        }
}

class SkuDetails(val originalJson: String) {
    private val json = JSONObject(originalJson)

    val sku: String get() = json.optString("productId")
    val price: String get() = json.optString("price")
    val priceAmountMicros: Long get() = json.optLong("price_amount_micros")
    val priceCurrencyCode: String get() = json.optString("price_currency_code")
}
