package com.belmevex.heychina.data.models.response_api.sale

import x5.b_2

data class SaleOffJSONObject(
    @field:b_2("Sale")
    var sale: Sale? = Sale()
) {
    data class PercentSale(
        var premium: String?,
        var percent: String?
    )

    /**
     * Every field is nullable and defaults to null. Only active is numeric; dates and the sale
     * value stay strings for callers to parse.
     */
    data class Sale(
        @field:b_2("title_android")
        var titleAndroid: String? = null,
        @field:b_2("description_android")
        var descriptionAndroid: String? = null,
        @field:b_2("link_android")
        var linkAndroid: String? = null,
        @field:b_2("sale_android")
        var saleAndroid: String? = null,
        @field:b_2("active")
        var active: Int? = null,
        @field:b_2("end_android")
        var endAndroid: String? = null,
        @field:b_2("start_android")
        var startAndroid: String? = null
    )
}
