/*
 * Gson holder for a payment QR code URL and its transaction code.
 */
package com.belmevex.heychina.data.models.response_api

import com.google.gson.annotations.SerializedName

class QrCodePayment {
    @SerializedName("qrcode_url")
    var qrcodeUrl: String? = null

    @SerializedName("transaction_code")
    var transactionCode: String? = null
}
