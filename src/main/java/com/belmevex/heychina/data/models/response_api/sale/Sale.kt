package com.belmevex.heychina.data.models.response_api.sale

import x5.b_2

/**
 * Each property is bound to its key by the annotation string, so renaming a property leaves the
 * key unchanged. All fields are nullable, defaulting to 0 or an empty string. `active` and most
 * Android fields are `var` and can be reassigned after construction.
 */
data class Sale(
    @b_2("active")
    var active: Int? = 0,
    @b_2("button_android")
    val buttonAndroid: String? = "",
    @b_2("button_ios")
    val buttonIos: String? = "",
    @b_2("countdown_android")
    val countdownAndroid: Int? = 0,
    @b_2("countdown_ios")
    val countdownIos: Int? = 0,
    @b_2("country")
    val country: String? = "",
    @b_2("created_at")
    val createdAt: String? = "",
    @b_2("description_android")
    var descriptionAndroid: String? = "",
    @b_2("description_ios")
    val descriptionIos: String? = "",
    @b_2("end_android")
    var endAndroid: String? = "",
    @b_2("end_ios")
    val endIos: String? = "",
    @b_2("image_android")
    val imageAndroid: String? = "",
    @b_2("image_ios")
    val imageIos: String? = "",
    @b_2("link_android")
    var linkAndroid: String? = "",
    @b_2("link_ios")
    val linkIos: String? = "",
    @b_2("list_image_android")
    var listImageAndroid: String? = "",
    @b_2("list_image_ios")
    val listImageIos: String? = "",
    @b_2("sale_android")
    var saleAndroid: String? = "",
    @b_2("sale_ios")
    val saleIos: String? = "",
    @b_2("sale_web")
    val saleWeb: String? = "",
    @b_2("start_android")
    var startAndroid: String? = "",
    @b_2("start_ios")
    val startIos: String? = "",
    @b_2("title_android")
    var titleAndroid: String? = "",
    @b_2("title_ios")
    val titleIos: String? = "",
    @b_2("updated_at")
    val updatedAt: String? = ""
)
