/*
 * Calls moveToScreen(1), opening MainActivity at page 1 and stopping the service.
 */
package com.belmevex.heychina.service

import com.belmevex.heychina.utils.callback.VoidCallback

class OpenUserCallback(private val service: FloatingBubbleViewService) : VoidCallback{
    override fun execute() {
        service.moveToScreen(1)
    }
}
