// Stand-in for Google Play Billing (com.android.billingclient.api), a store service that can't be
// had here. The store is unavailable: setup and every request answer BILLING_UNAVAILABLE, no
// product is listed and no purchase is ever reported, so the app stays unpaid. Only a test's own
// call (building a Purchase from its JSON and handing it to the app) can set a purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    /**
     * Has an empty default here, so a lambda can serve as the listener; in Play Billing both
     * methods are abstract.
     */
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>)
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, records: MutableList<PurchaseHistoryRecord>?)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

/** A past purchase; the unavailable store lists none. */
class PurchaseHistoryRecord private constructor()

class SkuDetailsParams private constructor(val skusList: List<String>, val type: String) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        /**
         * Defaults to in-app when never set, unlike Play Billing, whose build throws
         * IllegalArgumentException without a type.
         */
        private var type = BillingClient.SkuType.INAPP
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String?) {
    class Builder internal constructor() {
        private var token: String? = null
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        /**
         * Only four of Play Billing's codes are here; others, such as ITEM_ALREADY_OWNED (7), are
         * absent.
         */
        const val BILLING_UNAVAILABLE = 3
    }

    private val main = Handler(Looper.getMainLooper())
    private fun unavailable() = BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Play Billing is not available")

    fun startConnection(listener: BillingClientStateListener) {
        main.post { listener.onBillingSetupFinished(unavailable()) }
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        main.post { listener.onSkuDetailsResponse(unavailable(), null) }
    }

    fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        main.post { listener.onQueryPurchasesResponse(unavailable(), mutableListOf()) }
    }

    fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        main.post { listener.onPurchaseHistoryResponse(unavailable(), null) }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = unavailable()
        main.post { listener?.onPurchasesUpdated(result, null) }
        return result
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        main.post { listener.onAcknowledgePurchaseResponse(unavailable()) }
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * Builds with no listener or enablePendingPurchases call, unlike Play Billing, whose build
         * throws IllegalArgumentException for either.
         */
        fun build() = BillingClient(listener)
    }

    companion object {
        @JvmStatic fun newBuilder(context: Context) = Builder()
    }
}
