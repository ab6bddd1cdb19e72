/*
 * Loads a lesson's word list and grammar list from HeyChinaApi by lesson id, each call switching
 * to the injected IO dispatcher and returning a ResourceApp instead of throwing. Both methods
 * share one shape: a successful non-null body becomes Success, a successful null body becomes
 * Empty, and a failing response or exception becomes Error with text.
 */
package com.belmevex.heychina.repository

import com.belmevex.heychina.data.apis.HeyChinaApi
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseTheoryGrammar
import com.belmevex.heychina.data.response_api.ResponseTheoryWord
import com.belmevex.heychina.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TheoryRepository @Inject constructor(
    private val heyChinaApi: HeyChinaApi,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    suspend fun getListTheoryWord(idLesson: String) : ResourceApp<ResponseTheoryWord> = withContext(dispatcher) {
        return@withContext try {
            val response = heyChinaApi.getListTheoryWord(idLesson)
            if(response.isSuccessful) {
                if (response.body() != null) {
                    ResourceApp.Success(
                        response.body()
                    )
                } else ResourceApp.Empty
            }else{
                // use closes the error stream after it has been read in full.
                val error = response.errorBody()?.charStream()?.use {
                    it.readText()
                } ?: ""
                ResourceApp.Error(message = error)
            }
        } catch (e: Exception) {
            // e.message is nullable, so an exception with no message yields the string "null"
            // rather than an empty one.
            ResourceApp.Error(message = e.message.toString())
        }
    }

    suspend fun getListTheoryGrammar(idLesson: String) : ResourceApp<ResponseTheoryGrammar> = withContext(dispatcher) {
        return@withContext try {
            val response = heyChinaApi.getListTheoryGrammar(idLesson)
            if(response.isSuccessful) {
                if (response.body() != null) {
                    ResourceApp.Success(
                        response.body()
                    )
                } else ResourceApp.Empty
            }else{
                val error = response.errorBody()?.charStream()?.use {
                    it.readText()
                } ?: ""
                // An empty message here means a failing status arrived without an error body.
                ResourceApp.Error(message = error)
            }
        } catch (e: Exception) {
            ResourceApp.Error(message = e.message.toString())
        }
    }

}
