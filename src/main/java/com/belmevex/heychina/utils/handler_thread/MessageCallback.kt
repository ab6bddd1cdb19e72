/*
 * Callback interface through which MyHandlerMessage hands each received message to its owner.
 */
package com.belmevex.heychina.utils.handler_thread

import android.os.Message

interface MessageCallback {
    fun execute(message: Message?)
}
