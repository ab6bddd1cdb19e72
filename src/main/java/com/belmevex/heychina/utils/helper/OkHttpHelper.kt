/*
 * Sends two plain HTTP requests: one for this device's country and one for the server time. Both
 * public calls build a GET request and pass it to enqueue. enqueue runs the request on OkHttp's
 * own thread, turns the reply into a body string or null, and posts that string to the main
 * thread. There the public call's lambda passes the string through fromJson into its model type.
 * The lazily built client and main-thread handler are the only shared state, created on first use
 * and reused by every call.
 */
package com.belmevex.heychina.utils.helper

import android.os.Handler
import android.os.Looper
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.data.models.response_api.CountryJSONObject
import com.belmevex.heychina.data.response_api.ResponseTimeServer
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Plain OkHttp calls outside Retrofit: the country of this device's address and the server time.
 * Every result reaches its callback on the main thread, null when the call or its parse fails.
 */
object OkHttpHelper {

    /**
     * One client serves both requests, so they share its connection pool; a request that connects
     * or reads nothing for 30 seconds fails through onFailure.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Posting through a handler on the main looper is what puts every onResult on the main thread,
     * whichever OkHttp thread finished the call.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun getCountryCode(onResult: (CountryJSONObject?) -> Unit) {
        enqueue(Request.Builder().url(BuildConfig.serverUrl(BuildConfig.COUNTRY_CODE_URL, "json")).build()) {
            onResult(fromJson(it, CountryJSONObject::class.java))
        }
    }

    /**
     * Gives the server time in milliseconds.
     */
    fun getTimeServer(onResult: (Long?) -> Unit) {
        val url = BuildConfig.serverUrl(BuildConfig.BASE_CHINESE_URL + "time", "api/time")
        enqueue(Request.Builder().url(url).build()) {
            // A parsed time of 0 or below is passed on as null, so callers cannot tell it apart
            // from a failed request or an unreadable body.
            onResult(fromJson(it, ResponseTimeServer::class.java)?.time?.takeIf { time -> time > 0 })
        }
    }

    /**
     * Runs the request off the main thread and hands the body of a 2xx reply, or null, to
     * onResult on the main thread.
     */
    internal fun enqueue(request: Request, onResult: (String?) -> Unit) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onResult(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = try {
                    // use closes the response on every path; a non-2xx status yields null without
                    // reading the body, and an IOException while reading the body is also turned
                    // into null.
                    response.use { if (it.isSuccessful) it.body?.string() else null }
                } catch (e: IOException) {
                    null
                }
                // The post comes after the response is closed, so onResult only ever gets a
                // finished String or null, never a live body.
                mainHandler.post { onResult(text) }
            }
        })
    }

    /**
     * Null text stays null without parsing; malformed JSON throws JsonParseException and becomes
     * null. A new Gson is made for each call.
     */
    internal fun <T> fromJson(text: String?, type: Class<T>): T? = try {
        text?.let { Gson().fromJson(it, type) }
    } catch (e: JsonParseException) {
        null
    }
}
