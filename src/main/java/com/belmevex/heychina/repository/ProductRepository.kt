/*
 * Wraps two product API calls, one that fetches in-house ads for a country and language and one
 * that posts an ad action, each run inside withContext on the injected main dispatcher. Both map
 * responses the same way: a 2xx with a body gives Success, a 2xx without a body gives Empty, any
 * other status gives Error with the error body text, and a thrown exception gives Error with the
 * exception message.
 */
package com.belmevex.heychina.repository

import android.util.Log
import com.belmevex.heychina.data.apis.ProductApi
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ads_inhouse.AdsInhouse
import com.belmevex.heychina.di.MainDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ProductRepository @Inject constructor(
    private val productApi: ProductApi,
    @MainDispatcher private val dispatcher: CoroutineDispatcher
) {

    suspend fun getAdsInHouse(country: String, language: String): ResourceApp<AdsInhouse> =
        withContext(dispatcher) {
            try {
                val response = productApi.getAdsInHouse("19", country, language)
                if (response.isSuccessful) {
                    // The early return leaves withContext with Empty, so the Success branch below
                    // only sees a non-null body.
                    if (response.body() == null) {
                        return@withContext ResourceApp.Empty
                    }
                    val data = response.body()
                    // Logs the full ad payload under the DEBUG tag on each successful fetch.
                    Log.d("DEBUG", "getAdsInHouse: $data")
                    ResourceApp.Success(data)
                } else {
                    val responseErrorBody = response.errorBody()?.charStream().use { it!!.readText() }
                    ResourceApp.Error(null, responseErrorBody)
                }
            } catch (e: Exception) {
                ResourceApp.Error(message = e.message.toString())
            }
        }

    /**
     * Sends the ad event and returns the server's string reply; the nullable ids and name are
     * passed to the API exactly as given.
     */
    suspend fun postActionAdsInHouse(
        userId: String?,
        adGroupId: Int?,
        adId: Int?,
        bannerId: Int,
        click: Int,
        name: String?
    ): ResourceApp<String> =
        withContext(dispatcher) {
            try {
                val response =
                    productApi.postAdsInhouseAction(userId, adGroupId, adId, bannerId, click, name)
                if (response.isSuccessful) {
                    if (response.body() == null) {
                        return@withContext ResourceApp.Empty
                    }
                    val data = response.body()
                    ResourceApp.Success(data)
                } else {
                    val responseErrorBody = response.errorBody()?.charStream().use { it!!.readText() }
                    ResourceApp.Error(null, responseErrorBody)
                }
            } catch (e: Exception) {
                ResourceApp.Error(message = e.message.toString())
            }
        }

}
