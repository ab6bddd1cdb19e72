/*
 * Submits a user report through the API on the injected IO dispatcher and returns a ResourceApp
 * instead of throwing.
 */
package com.belmevex.heychina.repository

import com.belmevex.heychina.data.apis.HeyChinaApi
import com.belmevex.heychina.data.model.PostBodyReport
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseReport
import com.belmevex.heychina.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ReportRepository @Inject constructor(
    private val heyChinaApi: HeyChinaApi,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {
    suspend fun sendReport(postBodyReport: PostBodyReport): ResourceApp<ResponseReport> =
        withContext(dispatcher) {
            try {
                val response = heyChinaApi.report(postBodyReport)
                // A 2xx with a body gives Success, a 2xx with no body gives Empty, and any other
                // status falls through to Error.
                if (response.isSuccessful && response.body() != null) {
                    ResourceApp.Success(response.body())
                } else if (response.isSuccessful && response.body() == null) {
                    ResourceApp.Empty
                } else {
                    // The error body is read as text and closed by use; when there is none, the
                    // message is empty.
                    val responseErrorBody = response.errorBody()?.charStream().use { it?.readText() ?: "" }
                    ResourceApp.Error(null, responseErrorBody)
                }
            } catch (e: Exception) {
                // Exceptions from the call become an Error whose message is "null" if the
                // exception had none.
                ResourceApp.Error(message = e.message.toString())
            }
        }
}
