/*
 * Fetches the ResponseVersionDb for a language code through HeyChinaApi on the injected
 * IoDispatcher and wraps the outcome in a ResourceApp.
 */
package com.belmevex.heychina.repository

import com.belmevex.heychina.data.apis.HeyChinaApi
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseVersionDb
import com.belmevex.heychina.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class VersionRepository @Inject constructor(
    private val heyChinaApi: HeyChinaApi,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    suspend fun getVersionDb(
        language: String,
    ): ResourceApp<ResponseVersionDb> = withContext(dispatcher) {
        try {
            val response = heyChinaApi.getVersionByLanguageCode(language)
            // Unlike UserRepository, a successful response with no body maps to Empty rather than
            // Error, so callers see three possible outcomes.
            return@withContext if (response.isSuccessful) {
                response.body()?.let {
                    ResourceApp.Success(it)
                } ?: kotlin.run { ResourceApp.Empty }
            } else {
                // use closes the error reader after reading. A null error body gives Error with an
                // empty message, so every branch returns and no fallback is needed.
                ResourceApp.Error(
                    null,
                    response.errorBody()?.charStream()?.use { it.readText() }?.toString() ?: ""
                )
            }
        } catch (e: java.lang.Exception) {
            // A missing exception message becomes the text "null".
            return@withContext ResourceApp.Error(null, e.message.toString())
        }
    }
}
