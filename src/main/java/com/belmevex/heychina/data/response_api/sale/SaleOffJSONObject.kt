/*
 * Gson model for a sale-off response, where the JSON key "Sale" maps to a nested Sale record; the
 * two other nested classes are plain holders that nothing in this file fills.
 */
package com.belmevex.heychina.data.response_api.sale

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * sale defaults to an empty Sale, but the type stays nullable, so callers still need a null check.
 */
data class SaleOffJSONObject(
    @Expose
    @SerializedName("Sale")
    var sale: Sale? = Sale()
) {
    /**
     * Every field is nullable and defaults to null, so keys missing from the JSON stay null;
     * start, end and image-list values are kept as raw strings.
     */
    data class Sale(
        @Expose
        @SerializedName("title_android")
        var titleAndroid: String? = null,
        @Expose
        @SerializedName("description_android")
        var descriptionAndroid: String? = null,
        @Expose
        @SerializedName("link_android")
        var linkAndroid: String? = null,
        @Expose
        @SerializedName("sale_android")
        var saleAndroid: String? = null,
        @Expose
        @SerializedName("active")
        var active: Int? = null,
        @Expose
        @SerializedName("end_android")
        var endAndroid: String? = null,
        @Expose
        @SerializedName("start_android")
        var startAndroid: String? = null,
        @Expose
        @SerializedName("list_image_android")
        var listImageAndroid: String? = null,
        )

    /**
     * Carries no Gson annotations, so any JSON keys would have to match the property names
     * exactly.
     */
    data class ImageSaleOff(
        val action: String?,
        var name: String?,
        var link: String?
    )
    data class PercentSale(
        var premium: String?,
        var percent: String?
    )

}
