/*
 * Reads and updates a user's lesson status through HeyChinaApi and turns each call into a
 * ResourceApp value instead of letting it throw. Both methods run on the injected IO dispatcher
 * and map results the same way: a successful response with a body becomes Success, a successful
 * response with no body becomes Empty, a failed response becomes Error with the error body's text,
 * and any exception becomes Error with its message. The class holds no state besides the API and
 * dispatcher, so the two calls can be made in any order.
 */
package com.belmevex.heychina.repository

import com.belmevex.heychina.data.apis.HeyChinaApi
import com.belmevex.heychina.data.model.PostBodyStatusUpdate
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseStatusLesson
import com.belmevex.heychina.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LessonStatusRepository @Inject constructor(
    private val heyChinaApi: HeyChinaApi,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    suspend fun updateLessonStatus(
        postBodyStatusUpdate: PostBodyStatusUpdate, accessToken: String
    ): ResourceApp<ResponseStatusLesson> =
        withContext(dispatcher) {
            try {
                val response = heyChinaApi.updateLessonStatus(accessToken, postBodyStatusUpdate)
                if (response.isSuccessful) {
                    // A success status with a null body is reported as Empty, not as Success.
                    response.body()?.let {
                        return@withContext ResourceApp.Success(it)
                    } ?: run {
                        return@withContext ResourceApp.Empty
                    }
                } else {
                    // use closes the error stream once it is read; with no error body, the message
                    // is an empty string.
                    val errorMessage = response.errorBody()?.charStream().use { it?.readText() ?: "" }
                    return@withContext ResourceApp.Error(
                        null,
                        errorMessage
                    )
                }
            } catch (e: Exception) {
                return@withContext ResourceApp.Error(
                    null,
                    e.message.toString()
                )
            }
        }

    /**
     * Fetches the current lesson status with only the access token and maps the result the same
     * way as updateLessonStatus.
     */
    suspend fun getLessonStatus(
        accessToken: String
    ): ResourceApp<ResponseStatusLesson> =
        withContext(dispatcher) {
            try {
                val response = heyChinaApi.getLessonStatus(accessToken)
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext ResourceApp.Success(it)
                    } ?: run {
                        return@withContext ResourceApp.Empty
                    }
                } else {
                    val errorMessage = response.errorBody()?.charStream().use { it?.readText() ?: "" }
                    return@withContext ResourceApp.Error(
                        null,
                        errorMessage
                    )
                }
            } catch (e: Exception) {
                return@withContext ResourceApp.Error(
                    null,
                    e.message.toString()
                )
            }
        }
}
