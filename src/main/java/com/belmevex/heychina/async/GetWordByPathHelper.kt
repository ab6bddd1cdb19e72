/*
 * Turns handwritten strokes into candidate characters: it posts them as JSON to a handwriting
 * recognition endpoint and reads the suggestion list from the reply. getListWord builds the body
 * with createJson, sends it synchronously over OkHttp with a 2-second connect timeout, and returns
 * the candidates in reply order. A null body, an IO error or a JSON error yields an empty list
 * rather than an exception.
 */
package com.belmevex.heychina.async

import android.util.JsonWriter
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.ui.widgets.layout.Ink
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException

object GetWordByPathHelper {
    /**
     * Blocks the calling thread on the network call, so it must run off Android's main thread.
     */
    fun getListWord(width: Int, height: Int, inks: List<Ink>): List<String> {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(2000, TimeUnit.MILLISECONDS)
        val client = builder.build()
        val data = createJson(width, height, inks)
        val list: MutableList<String> = ArrayList()
        if (data != null) {
            val types = "application/json; charset=utf-8".toMediaTypeOrNull()
            val body: RequestBody = data.toRequestBody(types)
            val request: Request = Request.Builder().url(BuildConfig.serverUrl("https://inputtools.google.com/request?itc=zh-t-i0-handwrit&app=translate", "inputtools/request?itc=zh-t-i0-handwrit&app=translate"))
                    .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) coc_coc_browser/53.2.123 Chrome/47.2.2526.123 Safari/537.36")
                    .post(body)
                    .build()

            try {
                val response: Response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                val result = response.body!!.string()
                val jsonArray = JSONArray(result)
                // Candidates are read from index 1, then 0, then 1 of the nested reply arrays; a
                // reply with another shape throws JSONException and the list stays empty.
                val chars = jsonArray.getJSONArray(1).getJSONArray(0).getJSONArray(1)
                if (chars != null) {
                    for (i in 0 until chars.length()) {
                        val text: String = chars.getString(i)
                        list.add(text)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
        return list
    }

    /**
     * Returns null if writing fails or if inks is modified while being iterated; getListWord then
     * returns an empty list.
     */
    private fun createJson(w: Int, h: Int, inks: List<Ink>): String? {
        val out = StringWriter()
        val writer = JsonWriter(out)
        try {
            writer.beginObject()
            writer.name("api_level").value("537.36")
            writer.name("app_version").value(0.4)
            writer.name("input_type").value(0)
            writer.name("device").value("5.0 (Macintosh; Intel Mac OS X 10_8_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.153 Safari/537.36")

            writer.name("options").value("enable_pre_space")
            // A single request object holds the writing area size and all the strokes.
            writer.name("requests")
            writer.beginArray()
            writer.beginObject()
            writer.name("writing_guide")
            writer.beginObject()
            writer.name("writing_area_width").value(w)
            writer.name("writing_area_height").value(h)
            writer.endObject()
            writer.name("pre_context").value("")
            writer.name("max_completions").value(0)
            writer.name("ink")
            writer.beginArray()
            // Each stroke becomes an array of three arrays: x values, y values and times. Example:
            // a stroke with two points and two times gives three two-element arrays.
            for (ink in inks) {
                writer.beginArray()
                // Each inner array is rendered by its own writer and emitted as a string value;
                // the surrounding quotes are stripped after the whole body is written.
                val list1 = StringWriter()
                val w1 = JsonWriter(list1)
                val list2 = StringWriter()
                val w2 = JsonWriter(list2)
                val list3 = StringWriter()
                val w3 = JsonWriter(list3)
                w1.beginArray()
                w2.beginArray()
                w3.beginArray()
                val points = ink.points
                val times = ink.times
                val size = points.size
                for (i in 0 until size) {
                    w1.value(points[i].x)
                    w2.value(points[i].y)
                    // Times are written only for indices they cover, so a stroke with fewer times
                    // than points gets a shorter third array.
                    if (i < times.size) w3.value(times[i])
                }
                w1.endArray()
                w2.endArray()
                w3.endArray()
                writer.value(list1.toString())
                writer.value(list2.toString())
                writer.value(list3.toString())
                w1.flush()
                w2.flush()
                w3.flush()
                w1.close()
                w2.close()
                w3.close()
                writer.endArray()
            }
            // Closes, in order, the ink array, the request object, the requests array and the
            // top-level object.
            writer.endArray()
            writer.endObject()
            writer.endArray()
            writer.endObject()
            writer.flush()
            writer.close()
            // The point arrays were written as strings; unquote them into real JSON arrays
            val dataRequest = out.toString()
                    .replace("\"\\[".toRegex(), "[")
                    .replace("]\"".toRegex(), "]")

            return dataRequest
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
        return null
    }
}
