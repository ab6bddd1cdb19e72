/*
 * Wraps five user account calls on HeyChinaApi in suspend functions that run on the injected
 * IoDispatcher and turn each HTTP outcome into a ResourceApp. Every method maps its result the
 * same way. A successful response with a body becomes Success. A successful response without a
 * body, or a failed one, becomes Error. A thrown exception becomes Error carrying its message. The
 * class keeps no mutable state beyond the injected api and dispatcher.
 */
package com.belmevex.heychina.repository

import com.belmevex.heychina.data.apis.HeyChinaApi
import com.belmevex.heychina.data.model.PostBodyLogin
import com.belmevex.heychina.data.model.PostBodyLoginGoogle
import com.belmevex.heychina.data.model.PostBodyRegister
import com.belmevex.heychina.data.model.PostBodyUpdateProfile
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseUser
import com.belmevex.heychina.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UserRepository @Inject constructor(
    @IoDispatcher val dispatcher: CoroutineDispatcher,
    private val api: HeyChinaApi
) {
    /**
     * Passes accessToken to api.updateProfile unchanged. Any expected format is up to the caller
     * and the api interface.
     */
    suspend fun updateProfile(accessToken: String, postBody: PostBodyUpdateProfile): ResourceApp<ResponseUser> = withContext(dispatcher) {
        try {
            val response = api.updateProfile(accessToken, postBody)
            if (response.isSuccessful) {
                // A successful response with a null body is reported as Error("response is null"),
                // so Success always holds a non-null ResponseUser.
                return@withContext response.body()?.let {
                    ResourceApp.Success(it)
                } ?: kotlin.run { ResourceApp.Error(null, "response is null") }
            } else {
                // The raw error body text becomes the message without parsing. An empty body still
                // returns Error with an empty message. Only a null errorBody() skips this return
                // and falls through to the trailing Error.
                response.errorBody()?.charStream()?.readText()?.let {
                    return@withContext ResourceApp.Error(null, it)
                }
            }
        } catch (e: java.lang.Exception) {
            // If the exception has no message, toString() on null produces the literal text "null"
            // as the error message.
            return@withContext ResourceApp.Error(null, e.message.toString())
        }
        // Reached only when a failed response has no error body. Every other path has already
        // returned.
        ResourceApp.Error(null, "Error undefined")
    }

    /**
     * Same success, error and exception mapping as updateProfile, but the call sends only the
     * request body and no access token.
     */
    suspend fun registerWithEmail(
        postBody: PostBodyRegister
    ): ResourceApp<ResponseUser> = withContext(dispatcher) {
        try {
            val response = api.registerWithEmail(postBody)
            if (response.isSuccessful) {
                return@withContext response.body()?.let {
                    ResourceApp.Success(it)
                } ?: kotlin.run { ResourceApp.Error(null, "response is null") }
            } else {
                response.errorBody()?.charStream()?.readText()?.let {
                    return@withContext ResourceApp.Error(null, it)
                }
            }
        } catch (e: java.lang.Exception) {
            return@withContext ResourceApp.Error(null, e.message.toString())
        }
        ResourceApp.Error(null, "Error undefined")
    }

    /**
     * Identical mapping to registerWithEmail; only the api endpoint and body type differ.
     */
    suspend fun loginWithEmail(
        postBody: PostBodyLogin
    ): ResourceApp<ResponseUser> = withContext(dispatcher) {
        try {
            val response = api.loginWithEmail(postBody)
            if (response.isSuccessful) {
                return@withContext response.body()?.let {
                    ResourceApp.Success(it)
                } ?: kotlin.run { ResourceApp.Error(null, "response is null") }
            } else {
                response.errorBody()?.charStream()?.readText()?.let {
                    return@withContext ResourceApp.Error(null, it)
                }
            }
        } catch (e: java.lang.Exception) {
            return@withContext ResourceApp.Error(null, e.message.toString())
        }
        ResourceApp.Error(null, "Error undefined")
    }

    /**
     * Sends both accessToken and deviceId to api.initLogin, then maps the result exactly as
     * updateProfile does.
     */
    suspend fun initLogin(
        accessToken: String,
        deviceId: String
    ): ResourceApp<ResponseUser> = withContext(dispatcher) {
        try {
            val response = api.initLogin(accessToken, deviceId)
            if (response.isSuccessful) {
                return@withContext response.body()?.let {
                    ResourceApp.Success(it)
                } ?: kotlin.run { ResourceApp.Error(null, "response is null") }
            } else {
                response.errorBody()?.charStream()?.readText()?.let {
                    return@withContext ResourceApp.Error(null, it)
                }
            }
        } catch (e: java.lang.Exception) {
            return@withContext ResourceApp.Error(null, e.message.toString())
        }
        ResourceApp.Error(null, "Error undefined")
    }

    /**
     * Same mapping again. Like the two email methods, this call sends only the request body, with
     * no separate access token.
     */
    suspend fun loginWithGoogle(
        postBody: PostBodyLoginGoogle
    ): ResourceApp<ResponseUser> = withContext(dispatcher) {
        try {
            val response = api.loginWithGoogle(postBody)
            if (response.isSuccessful) {
                return@withContext response.body()?.let {
                    ResourceApp.Success(it)
                } ?: kotlin.run { ResourceApp.Error(null, "response is null") }
            } else {
                response.errorBody()?.charStream()?.readText()?.let {
                    return@withContext ResourceApp.Error(null, it)
                }
            }
        } catch (e: java.lang.Exception) {
            return@withContext ResourceApp.Error(null, e.message.toString())
        }
        ResourceApp.Error(null, "Error undefined")
    }
}
