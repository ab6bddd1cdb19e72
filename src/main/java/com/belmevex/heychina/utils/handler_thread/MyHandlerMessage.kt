/*
 * Main-looper handler that forwards every received message to its callback, and drops messages
 * when the callback is null.
 */
package com.belmevex.heychina.utils.handler_thread

import android.os.Handler
import android.os.Looper
import android.os.Message

class MyHandlerMessage(private val messageCallback: MessageCallback?) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        messageCallback?.execute(msg)
    }
}
