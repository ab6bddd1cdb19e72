package com.belmevex.heychina.data.models.response_api

import x5.b_2

/**
 * Both fields may be null, so callers must check them before use.
 */
class QrCodePayment {
    @b_2("qrcode_url")
    var qrcodeUrl: String? = null

    @b_2("transaction_code")
    var transactionCode: String? = null
}
