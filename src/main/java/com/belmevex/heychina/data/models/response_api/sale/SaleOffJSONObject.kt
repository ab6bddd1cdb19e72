/*
 * Holds the sale promotion payload that Gson parses, where the top-level "Sale" key maps to a Sale
 * whose Android-specific fields are all nullable and default to null. PercentSale is a separate
 * pair of nullable strings with no serialized names, so Gson would match its fields by property
 * name.
 */
package com.belmevex.heychina.data.models.response_api.sale

import com.google.gson.annotations.SerializedName

data class SaleOffJSONObject(
    @field:SerializedName("Sale")
    var sale: Sale? = Sale()
) {
    data class PercentSale(
        var premium: String?,
        var percent: String?
    )

    data class Sale(
        @field:SerializedName("title_android")
        var titleAndroid: String? = null,
        @field:SerializedName("description_android")
        var descriptionAndroid: String? = null,
        @field:SerializedName("link_android")
        var linkAndroid: String? = null,
        @field:SerializedName("sale_android")
        var saleAndroid: String? = null,
        @field:SerializedName("active")
        var active: Int? = null,
        @field:SerializedName("end_android")
        var endAndroid: String? = null,
        @field:SerializedName("start_android")
        var startAndroid: String? = null
    )
}
