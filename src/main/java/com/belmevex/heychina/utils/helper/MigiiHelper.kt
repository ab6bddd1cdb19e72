/*
 * Builds requests under the hsk path of the server address and hands them to OkHttpHelper.enqueue.
 * The two GET calls parse the reply with OkHttpHelper.fromJson into a list or an exam. The report
 * call posts a form and passes the raw reply text on unchanged.
 */
package com.belmevex.heychina.utils.helper

import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.data.response_api.JSONQuestionExam
import com.belmevex.heychina.data.response_api.ResponseListExam
import com.belmevex.heychina.utils.callback.VoidCallback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * The HSK mock exam service: the exam list of a level, one exam, and the report of a question.
 * Each call runs its start callback at once, then gives its result on the main thread, null when
 * the call fails.
 */
class MigiiHelper {

    /**
     * Each path is appended to the base address that BuildConfig.serverUrl returns for the hsk
     * prefix.
     */
    private fun url(path: String) = BuildConfig.serverUrl(BuildConfig.BASE_CHINESE_URL + "hsk/", "hsk/") + path

    fun getListExam(level: Int, loading: VoidCallback, onResult: (ResponseListExam?) -> Unit) {
        loading.execute()
        // The level goes in the query, so level 3 asks for exams?level=3 under that base.
        val url = url("exams").toHttpUrl().newBuilder().addQueryParameter("level", level.toString()).build()
        OkHttpHelper.enqueue(Request.Builder().url(url).build()) {
            onResult(OkHttpHelper.fromJson(it, ResponseListExam::class.java))
        }
    }

    fun getExam(id: Int, language: String, loading: VoidCallback, onResult: (JSONQuestionExam?) -> Unit) {
        loading.execute()
        // The exam id goes in the path and the language in the query, as in
        // exams/12?language=<language>.
        val url = url("exams/$id").toHttpUrl().newBuilder().addQueryParameter("language", language).build()
        OkHttpHelper.enqueue(Request.Builder().url(url).build()) {
            onResult(OkHttpHelper.fromJson(it, JSONQuestionExam::class.java))
        }
    }

    /**
     * Gives the reply text, which holds "Success!" once the report is recorded.
     */
    fun reportErrorQuestion(id: Int, content: String, sending: VoidCallback, onResult: (String?) -> Unit) {
        sending.execute()
        val body = FormBody.Builder().add("id", id.toString()).add("content", content).build()
        // Sends a form-encoded POST with the id and content fields, and onResult receives the text
        // reply directly.
        OkHttpHelper.enqueue(Request.Builder().url(url("report")).post(body).build(), onResult)
    }
}
