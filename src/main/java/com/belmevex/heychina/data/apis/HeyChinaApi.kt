/*
 * Declares the lesson backend's endpoints as suspend Retrofit calls, grouped as content reads,
 * per-user progress writes and reads, and authentication. Each call returns a Response, so an HTTP
 * error status arrives as a value to check with isSuccessful rather than as an exception, while
 * network failures still throw.
 */
package com.belmevex.heychina.data.apis

import com.belmevex.heychina.data.model.PostBodyLevelUpdate
import com.belmevex.heychina.data.model.PostBodyLogin
import com.belmevex.heychina.data.model.PostBodyLoginGoogle
import com.belmevex.heychina.data.model.PostBodyRegister
import com.belmevex.heychina.data.model.PostBodyReport
import com.belmevex.heychina.data.model.PostBodyStatusUpdate
import com.belmevex.heychina.data.model.PostBodySyncPremium
import com.belmevex.heychina.data.model.PostBodyTests
import com.belmevex.heychina.data.model.PostBodyUpdateProfile
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.data.response_api.ResponseLessonList
import com.belmevex.heychina.data.response_api.ResponseReport
import com.belmevex.heychina.data.response_api.ResponseStatusLesson
import com.belmevex.heychina.data.response_api.ResponseSyncPremium
import com.belmevex.heychina.data.response_api.ResponseTests
import com.belmevex.heychina.data.response_api.ResponseTheoryGrammar
import com.belmevex.heychina.data.response_api.ResponseTheoryWord
import com.belmevex.heychina.data.response_api.ResponseUser
import com.belmevex.heychina.data.response_api.ResponseUserLevel
import com.belmevex.heychina.data.response_api.ResponseVersionDb
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The lesson backend (Retrofit, base URL from NetWorkModule). Calls with an accessToken take it
 * as the Authorization header value, "Bearer <token>".
 */
interface HeyChinaApi {

    @GET("version")
    suspend fun getVersionByLanguageCode(@Query("language") language: String): Response<ResponseVersionDb>

    @GET("lessons")
    suspend fun getLessonListByLanguageCode(@Query("language") language: String): Response<ResponseLessonList>

    /**
     * Retrofit URL-encodes lessonId into the path, so a slash inside an id cannot reach another
     * route.
     */
    @GET("lessons/{id}")
    suspend fun getLessonByLessonId(@Path("id") lessonId: String): Response<ResponseLesson>

    /**
     * This is the integer sibling of the id lookup; the extra index segment keeps the two routes
     * apart, and both return ResponseLesson.
     */
    @GET("lessons/index/{idCountLesson}")
    suspend fun getLessonByLessonIndex(@Path("idCountLesson") idCountLesson: Int): Response<ResponseLesson>

    /**
     * It shares its path with getLessonStatus: POST writes progress, GET reads it, and both answer
     * with ResponseStatusLesson.
     */
    @POST("lesson-status")
    suspend fun updateLessonStatus(
        @Header("Authorization") accessToken: String,
        @Body postBodyStatusUpdate: PostBodyStatusUpdate
    ): Response<ResponseStatusLesson>

    @GET("lesson-status")
    suspend fun getLessonStatus(@Header("Authorization") accessToken: String): Response<ResponseStatusLesson>

    /**
     * It mirrors the lesson status pair: POST here writes and getLevel reads, both yielding
     * ResponseUserLevel.
     */
    @POST("level")
    suspend fun updateLevel(
        @Header("Authorization") accessToken: String,
        @Body postBodyLevelUpdate: PostBodyLevelUpdate
    ): Response<ResponseUserLevel>

    @GET("level")
    suspend fun getLevel(@Header("Authorization") accessToken: String): Response<ResponseUserLevel>

    @POST("premium/sync")
    suspend fun syncPremium(
        @Header("Authorization") accessToken: String,
        @Body postBodySyncPremium: PostBodySyncPremium
    ): Response<ResponseSyncPremium>

    /**
     * Unlike the progress calls, report and getTests carry no Authorization header.
     */
    @POST("report")
    suspend fun report(@Body postBodyReport: PostBodyReport): Response<ResponseReport>

    @POST("tests")
    suspend fun getTests(@Body postBodyTests: PostBodyTests): Response<ResponseTests>

    @GET("theory/words/{lessonId}")
    suspend fun getListTheoryWord(@Path("lessonId") idLesson: String): Response<ResponseTheoryWord>

    @GET("theory/grammars/{lessonId}")
    suspend fun getListTheoryGrammar(@Path("lessonId") idLesson: String): Response<ResponseTheoryGrammar>

    /**
     * A PUT carrying the token header; the updated user comes back as ResponseUser.
     */
    @PUT("user/profile")
    suspend fun updateProfile(
        @Header("Authorization") accessToken: String,
        @Body postBody: PostBodyUpdateProfile
    ): Response<ResponseUser>

    /**
     * Register, login and Google login send no token, since they are the calls that return a
     * ResponseUser carrying accessToken.
     */
    @POST("auth/register")
    suspend fun registerWithEmail(@Body postBody: PostBodyRegister): Response<ResponseUser>

    @POST("auth/login")
    suspend fun loginWithEmail(@Body postBody: PostBodyLogin): Response<ResponseUser>

    /**
     * A GET that pairs the token header with a deviceId query, unlike the body-based login calls.
     */
    @GET("auth/init")
    suspend fun initLogin(
        @Header("Authorization") accessToken: String,
        @Query("deviceId") deviceId: String
    ): Response<ResponseUser>

    @POST("auth/google")
    suspend fun loginWithGoogle(@Body postBody: PostBodyLoginGoogle): Response<ResponseUser>
}
