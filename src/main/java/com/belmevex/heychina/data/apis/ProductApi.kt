/*
 * Fetches the in-house ad set for one app, country and language, and reports actions on an ad back
 * to the server as a POST made only of query parameters, with no body.
 */
package com.belmevex.heychina.data.apis

import com.belmevex.heychina.data.response_api.ads_inhouse.AdsInhouse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The in-house ads backend (Retrofit, base URL from NetWorkModule). A null query value is left
 * out of the request.
 */
interface ProductApi {

    /**
     * Callers get a Response, so a non-2xx status must be checked rather than caught.
     */
    @GET("ads")
    suspend fun getAdsInHouse(
        @Query("appId") appId: String,
        @Query("country") country: String,
        @Query("language") language: String
    ): Response<AdsInhouse>

    /**
     * bannerId is the place the ad stood in, as the callers number it.
     */
    @POST("ads/action")
    suspend fun postAdsInhouseAction(
        @Query("userId") userId: String?,
        @Query("adGroupId") adGroupId: Int?,
        @Query("adId") adId: Int?,
        @Query("bannerId") bannerId: Int,
        @Query("click") click: Int,
        @Query("name") name: String?
    ): Response<String>
}
