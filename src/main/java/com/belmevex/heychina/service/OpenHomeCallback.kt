/*
 * Calls moveToScreen(0), opening MainActivity at page 0 and stopping the service.
 */
package com.belmevex.heychina.service

import com.belmevex.heychina.utils.callback.VoidCallback

class OpenHomeCallback(private val service: FloatingBubbleViewService) : VoidCallback {
    override fun execute() {
        service.moveToScreen(0)
    }
}
