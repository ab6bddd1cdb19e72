/*
 * Holds one sale record parsed by Gson from a JSON response. It keeps separate Android, iOS and
 * web variants of the title, description, start and end, images, link, button and countdown. Each
 * JSON key is bound to its property by the SerializedName annotation beside it.
 */
package com.belmevex.heychina.data.models.response_api.sale

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Keys missing from
 * the JSON then keep their 0 or empty string, while an explicit JSON null still gives null. Only
 * active and the Android title, description, start, end, link, list image and sale are var.
 * Reassigning one changes equals and hashCode.
 */
data class Sale(
    @SerializedName("active")
    var active: Int? = 0,
    @SerializedName("button_android")
    val buttonAndroid: String? = "",
    @SerializedName("button_ios")
    val buttonIos: String? = "",
    @SerializedName("countdown_android")
    val countdownAndroid: Int? = 0,
    @SerializedName("countdown_ios")
    val countdownIos: Int? = 0,
    @SerializedName("country")
    val country: String? = "",
    @SerializedName("created_at")
    val createdAt: String? = "",
    @SerializedName("description_android")
    var descriptionAndroid: String? = "",
    @SerializedName("description_ios")
    val descriptionIos: String? = "",
    @SerializedName("end_android")
    var endAndroid: String? = "",
    @SerializedName("end_ios")
    val endIos: String? = "",
    @SerializedName("image_android")
    val imageAndroid: String? = "",
    @SerializedName("image_ios")
    val imageIos: String? = "",
    @SerializedName("link_android")
    var linkAndroid: String? = "",
    @SerializedName("link_ios")
    val linkIos: String? = "",
    @SerializedName("list_image_android")
    var listImageAndroid: String? = "",
    @SerializedName("list_image_ios")
    val listImageIos: String? = "",
    @SerializedName("sale_android")
    var saleAndroid: String? = "",
    @SerializedName("sale_ios")
    val saleIos: String? = "",
    @SerializedName("sale_web")
    val saleWeb: String? = "",
    @SerializedName("start_android")
    var startAndroid: String? = "",
    @SerializedName("start_ios")
    val startIos: String? = "",
    @SerializedName("title_android")
    var titleAndroid: String? = "",
    @SerializedName("title_ios")
    val titleIos: String? = "",
    @SerializedName("updated_at")
    val updatedAt: String? = ""
)
