/*
 * Stops the bubble service, so onDestroy takes the bubble off the screen.
 */
package com.belmevex.heychina.service

import com.belmevex.heychina.utils.callback.VoidCallback

class StopServiceCallback(private val service: FloatingBubbleViewService) : VoidCallback{
    override fun execute() {
        service.stopSelf()
    }
}
