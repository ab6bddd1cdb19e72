/*
 * Models a Gson purchase-sync payload: the outer object names the device, product, provider and
 * transaction, and nests a Receipt that pairs a signature with a ProviderContent of purchase
 * details.
 */
package com.belmevex.heychina.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only transactionId lacks a default, so every caller must pass it. JSON keys come from the
 * SerializedName values.
 */
data class PostBodySyncPremium(
    @SerializedName("deviceId") val deviceId: String = "",
    @SerializedName("productId") val productId: String = "",
    @SerializedName("provider") val provider: String = "",
    @SerializedName("receipt") val receipt: Receipt = Receipt(),
    @SerializedName("transactionId") val transactionId: String
) {
    data class Receipt(
        @SerializedName("providerContent") val providerContent: ProviderContent = ProviderContent(),
        @SerializedName("signature") val signature: String = ""
    )

    /**
     * Unset fields serialize as empty strings, false or zero rather than being left out.
     */
    data class ProviderContent(
        @SerializedName("acknowledged") val acknowledged: Boolean = false,
        @SerializedName("autoRenewing") val autoRenewing: Boolean = false,
        @SerializedName("orderId") val orderId: String = "",
        @SerializedName("packageName") val packageName: String = "",
        @SerializedName("productId") val productId: String = "",
        @SerializedName("purchaseState") val purchaseState: Int = 0,
        @SerializedName("purchaseTime") val purchaseTime: Long = 0,
        @SerializedName("purchaseToken") val purchaseToken: String = "",
        @SerializedName("quantity") val quantity: Int = 0
    )
}
