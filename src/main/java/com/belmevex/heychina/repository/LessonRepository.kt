/*
 * Wraps the injected API's lesson lookups in ResourceApp results, so callers get neither a raw
 * response nor an exception. Each method switches to the injected dispatcher, makes one API call
 * and maps the outcome to Success with the body, Empty, or Error with a message. The methods share
 * no state besides the API and dispatcher, and can be called in any order.
 */
package com.belmevex.heychina.repository

import com.belmevex.heychina.data.apis.HeyChinaApi
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.di.IoDispatcher
import kotlin.io.readText
import kotlin.io.use
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The dispatcher is the one qualified with IoDispatcher, and every API call runs on it, not on the
 * caller's context.
 */
class LessonRepository @Inject constructor(
    private val heyChinaApi: HeyChinaApi,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    /**
     * Fetches the lesson list for a language code, passed to the API unchanged.
     */
    suspend fun getLessons(language: String): ResourceApp<ResponseLessonList> {
        return withContext(dispatcher){
            try {
                val remoteCommunityPosts = heyChinaApi.getLessonListByLanguageCode(language)
                if (remoteCommunityPosts.isSuccessful) {
                    // A successful response can still have a null body, which becomes Empty rather
                    // than Success with null data.
                    if(remoteCommunityPosts.body() != null) {
                        ResourceApp.Success(data = remoteCommunityPosts.body())
                    }
                    else{
                        ResourceApp.Empty
                    }
                } else {
                    // The message is the error body read as text and then closed by use; with no
                    // error body the message is an empty string.
                    ResourceApp.Error(
                        e = null,
                        message = remoteCommunityPosts.errorBody()?.charStream().use { it?.readText() ?: "" }
                    )

                }

            } catch (e: Exception) {
                // An exception becomes an Error whose message is e.message as text, which is
                // "null" when the exception has no message.
                ResourceApp.Error(
                    e = null,
                    message = e.message.toString()
                )
            }
        }

    }

    /**
     * Same mapping as getLessons, keyed by a lesson id string.
     */
    suspend fun getLessonByLessonId(lessonId: String): ResourceApp<ResponseLesson> {
        return withContext(dispatcher){
            try {
                val remoteCommunityPosts = heyChinaApi.getLessonByLessonId(lessonId)
                if (remoteCommunityPosts.isSuccessful) {
                    if(remoteCommunityPosts.body() != null) {
                        ResourceApp.Success(data = remoteCommunityPosts.body())
                    }
                    else{
                        ResourceApp.Empty
                    }
                } else {
                    ResourceApp.Error(
                        e = null,
                        message = remoteCommunityPosts.errorBody()?.charStream().use { it?.readText() ?: "" }
                    )

                }

            } catch (e: Exception) {
                ResourceApp.Error(
                    e = null,
                    message = e.message.toString()
                )
            }
        }

    }

    /**
     * Same mapping again, keyed by a numeric lesson index.
     */
    suspend fun getLessonByLessonIndex(idCountLesson: Int): ResourceApp<ResponseLesson> {
        return withContext(dispatcher){
            try {
                val remoteCommunityPosts = heyChinaApi.getLessonByLessonIndex(idCountLesson)
                if (remoteCommunityPosts.isSuccessful) {
                    if(remoteCommunityPosts.body() != null) {
                        ResourceApp.Success(data = remoteCommunityPosts.body())
                    }
                    else{
                        ResourceApp.Empty
                    }
                } else {
                    ResourceApp.Error(
                        e = null,
                        message = remoteCommunityPosts.errorBody()?.charStream().use { it?.readText() ?: "" }
                    )

                }

            } catch (e: Exception) {
                ResourceApp.Error(
                    message = e.message.toString()
                )
            }
        }

    }

}
