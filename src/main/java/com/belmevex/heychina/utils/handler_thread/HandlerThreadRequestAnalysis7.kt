/*
 * Queues transliteration requests keyed by list type and position, and reports each converted
 * result to a listener. queueData stores the request in a concurrent map and sends its key as a
 * message. The message handler looks the request up and posts the conversion to the response
 * handler, whose callback removes the entry and calls onSuccess. Requests queued before
 * onLooperPrepared are stored but get no message.
 */
package com.belmevex.heychina.utils.handler_thread

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.belmevex.heychina.utils.callback.TransliteratorCallback
import com.belmevex.heychina.utils.chinese_segment.models.Globals
import com.belmevex.heychina.utils.chinese_segment.translator.Transliterator
import com.belmevex.heychina.utils.helper.AppHelper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class HandlerThreadRequestAnalysis7(
    private var mResponseHandler: Handler,
    val context: Context
) : HandlerThread(tag) {
    private var mRequestHandler: Handler? = null
    internal val mRequestMap: ConcurrentMap<String, ObjectHandlerThread7> =
        ConcurrentHashMap()
    private var transliterate: Transliterator

    init {
        Globals.initialize(context)
        transliterate = Globals.transliterator
    }

    fun queueData(objectHandler: ObjectHandlerThread7) {

        // Example: type 2 and position 5 give the key "2_5". Queuing that slot again replaces the
        // stored request, so the pending message converts the newest content.
        val key = "${objectHandler.typeRecyclerView}_${objectHandler.posRecyclerView}"
        mRequestMap[key] = objectHandler

        mRequestHandler?.obtainMessage(messageGet, key)?.sendToTarget()
    }

    override fun onLooperPrepared() {
        // MyHandlerMessage binds to the main looper, so requests are handled on the main thread
        // rather than on this thread's looper.
        MyHandlerMessage(object : MessageCallback {
            override fun execute(message: Message?) {
                if (message != null && message.what == messageGet) {
                    val key = message.obj as String
                    handleRequest(key)
                }
            }
        }).also { mRequestHandler = it }
    }

    private fun handleRequest(key: String) {
        val where = mRequestMap[key] ?: return
        if (mRequestMap.isEmpty()) return
        mResponseHandler.post {
            AppHelper.convertStringNoPinyinForWebView(
                transliterate, where.content, where.typeRecyclerView, where.posRecyclerView, false, object:TransliteratorCallback{
                    override fun execute(
                        typeRecyclerView: Int,
                        posRecyclerView: Int,
                        content: String
                    ) {
                        // This removes the entry only if it still holds this request, so a newer
                        // one queued under the same key stays.
                        mRequestMap.remove(key, where)
                        mHandlerListener?.onSuccess(ObjectHandlerThread7(typeRecyclerView, posRecyclerView, content))
                    }
                }
            )
        }
    }

    fun clearQueue() {
        // This throws if onLooperPrepared has not run yet. It removes pending messages but leaves
        // their map entries.
        mRequestHandler!!.removeMessages(messageGet)
    }

    private var mHandlerListener: HandlerListener? = null

    interface HandlerListener {
        fun onSuccess(objectHandlerResult: ObjectHandlerThread7)
    }

    fun setHandlerListener(listener: HandlerListener) {
        mHandlerListener = listener
    }

    companion object {
        const val tag = "HandlerThreadQuestionSaved"
        const val messageGet = 10
    }
}
