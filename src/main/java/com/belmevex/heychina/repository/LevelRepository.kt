/*
 * Reads and updates a user's level through HeyChinaApi on the injected IO dispatcher and wraps
 * each result in a ResourceApp. Both methods share one mapping: a successful response with a body
 * gives Success, a successful response with no body gives Empty, an unsuccessful response gives
 * Error with the error body's text, and a thrown exception gives Error with its message. No state
 * is kept between calls.
 */
package com.belmevex.heychina.repository

import com.belmevex.heychina.data.apis.HeyChinaApi
import com.belmevex.heychina.data.model.PostBodyLevelUpdate
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseUserLevel
import com.belmevex.heychina.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LevelRepository @Inject constructor(
    private val heyChinaApi: HeyChinaApi,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    suspend fun updateLevel(
        accessToken: String, postBodyLevelUpdate: PostBodyLevelUpdate
    ): ResourceApp<ResponseUserLevel> = withContext(dispatcher) {
        try {
            val response = heyChinaApi.updateLevel(accessToken, postBodyLevelUpdate)
            if (response.isSuccessful) {
                // A null body on a success status becomes Empty, so callers must handle that case
                // apart from Success.
                response.body()?.let {
                    return@withContext ResourceApp.Success(it)
                } ?: run {
                    return@withContext ResourceApp.Empty
                }
            } else {
                // The error stream is closed after reading, and a missing error body yields an
                // empty message.
                val errorMessage = response.errorBody()?.charStream().use { it?.readText() ?: "" }
                return@withContext ResourceApp.Error(
                    null, errorMessage
                )
            }
        } catch (e: Exception) {
            // Exceptions are turned into Error with e.message.toString(), which gives "null" when
            // there is no message.
            return@withContext ResourceApp.Error(
                null, e.message.toString()
            )
        }
    }

    /**
     * Same flow as updateLevel, but it only reads the level for the given access token.
     */
    suspend fun getLevel(
        accessToken: String
    ): ResourceApp<ResponseUserLevel> = withContext(dispatcher) {
        try {
            val response = heyChinaApi.getLevel(accessToken)
            if (response.isSuccessful) {
                response.body()?.let {
                    return@withContext ResourceApp.Success(it)
                } ?: run {
                    return@withContext ResourceApp.Empty
                }
            } else {
                val errorMessage = response.errorBody()?.charStream().use { it?.readText() ?: "" }
                return@withContext ResourceApp.Error(
                    null, errorMessage
                )
            }
        } catch (e: Exception) {
            return@withContext ResourceApp.Error(
                null, e.message.toString()
            )
        }
    }

}
