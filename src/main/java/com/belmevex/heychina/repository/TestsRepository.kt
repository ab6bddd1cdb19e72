/*
 * Posts a test request to HeyChinaApi on the injected IO dispatcher and maps the reply to a
 * ResourceApp: Success with the body, Empty for a successful empty body, Error otherwise.
 */
package com.belmevex.heychina.repository

import com.belmevex.heychina.data.apis.HeyChinaApi
import com.belmevex.heychina.data.model.PostBodyTests
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseTests
import com.belmevex.heychina.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TestsRepository @Inject constructor(
    private val heyChinaApi: HeyChinaApi,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    suspend fun getTests(postBodyTests: PostBodyTests) : ResourceApp<ResponseTests>  = withContext(dispatcher) {
        return@withContext try {
            val response = heyChinaApi.getTests(postBodyTests)
            if(response.isSuccessful) {
                if (response.body() != null) {
                    ResourceApp.Success(
                        response.body()
                    )
                } else ResourceApp.Empty
            }else{
                // Reads and closes the error body; when there is none, the Error message is an
                // empty string.
                val error = response.errorBody()?.charStream()?.use {
                    it.readText()
                } ?: ""
                ResourceApp.Error(message = error)
            }
        } catch (e: Exception) {
            // Any thrown exception becomes an Error; a null message turns into the text "null".
            ResourceApp.Error(message = e.message.toString())
        }
    }

}
