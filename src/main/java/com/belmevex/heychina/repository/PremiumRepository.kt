/*
 * Runs the premium sync call on the injected IO dispatcher and turns the HTTP result into a
 * ResourceApp, so callers get a value instead of an exception.
 */
package com.belmevex.heychina.repository

import com.belmevex.heychina.data.apis.HeyChinaApi
import com.belmevex.heychina.data.model.PostBodySyncPremium
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseSyncPremium
import com.belmevex.heychina.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PremiumRepository @Inject constructor(
    private val heyChinaApi: HeyChinaApi,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {
    suspend fun syncPremiumAccount(
        accessToken: String,
        postBodySyncPremium: PostBodySyncPremium
    ): ResourceApp<ResponseSyncPremium> =
        withContext(dispatcher) {
            try {
                val response = heyChinaApi.syncPremium(accessToken, postBodySyncPremium)
                // There are three outcomes: a 2xx with a body becomes Success, a 2xx without a
                // body becomes Empty, and any other status becomes Error carrying the raw error
                // body text.
                if (response.isSuccessful && response.body() != null) {
                    ResourceApp.Success(response.body())
                } else if (response.isSuccessful && response.body() == null) {
                    ResourceApp.Empty
                } else {
                    // A missing error body yields an empty message, and use closes the reader once
                    // it has been read.
                    val responseErrorBody = response.errorBody()?.charStream().use { it?.readText() ?: "" }
                    ResourceApp.Error(null, responseErrorBody)
                }
            } catch (e: Exception) {
                // Any thrown exception becomes an Error, and a null message turns into the text
                // "null".
                ResourceApp.Error(message = e.message.toString())
            }
        }
}
