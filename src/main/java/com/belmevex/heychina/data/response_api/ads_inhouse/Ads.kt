package com.belmevex.heychina.data.response_api.ads_inhouse

import com.google.gson.annotations.SerializedName

/**
 * One in-house ad group: the banner slots by place (top1 practice banner, top2 account list,
 * top3 related apps, sub text), the sale packages and the sale period in seconds.
 */
data class Ads(
    @SerializedName("adGroupId")
    val adGroupId: Int = 0,
    @SerializedName("adId")
    val adId: Int = 0,
    @SerializedName("top1_android")
    val top1Android: Top1Android? = null,
    @SerializedName("top1_list_android")
    val top1ListAndroid: List<Top1Android>? = null,
    @SerializedName("top2_android")
    val top2Android: List<Top2Android> = emptyList(),
    @SerializedName("top3_android")
    val top3Android: List<Top3Android> = emptyList(),
    @SerializedName("sub_android")
    val subAndroid: SubAndroid? = null,
    @SerializedName("sub_list_android")
    val subListAndroid: List<SubAndroid>? = null,
    @SerializedName("sale_android")
    val saleAndroid: List<SaleAndroid> = emptyList(),
    @SerializedName("start_android")
    val startAndroid: String? = null,
    @SerializedName("end_android")
    val endAndroid: String? = null
)
