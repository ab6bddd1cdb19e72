/*
 * Request body for syncing a premium purchase: Gson writes the device, product, provider and
 * transaction ids plus a nested receipt as JSON under the annotated keys.
 */
package com.belmevex.heychina.data.models.request_body_api

import com.google.gson.annotations.SerializedName

/**
 * Only transactionId has no default, so every caller must pass it; any other field left out is
 * sent as an empty string, false or 0 rather than omitted.
 */
data class PostBodySyncPremium(
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("productId")
    val productId: String = "",
    @SerializedName("provider")
    val provider: String = "",
    @SerializedName("receipt")
    val receipt: Receipt = Receipt(),
    @SerializedName("transactionId")
    val transactionId: String,
){
    /**
     * Receipt pairs the nested provider content with a signature string.
     */
    data class Receipt(
        @SerializedName("providerContent")
        val providerContent: ProviderContent = ProviderContent(),
        @SerializedName("signature")
        val signature: String = ""
    )
    /**
     * An unfilled instance serializes purchaseState, purchaseTime and quantity all as zero.
     */
    data class ProviderContent(
        @SerializedName("acknowledged")
        val acknowledged: Boolean = false,
        @SerializedName("autoRenewing")
        val autoRenewing: Boolean = false,
        @SerializedName("orderId")
        val orderId: String = "",
        @SerializedName("packageName")
        val packageName: String = "",
        @SerializedName("productId")
        val productId: String = "",
        @SerializedName("purchaseState")
        val purchaseState: Int = 0,
        @SerializedName("purchaseTime")
        val purchaseTime: Long = 0,
        @SerializedName("purchaseToken")
        val purchaseToken: String = "",
        @SerializedName("quantity")
        val quantity: Int = 0,
    )
}
