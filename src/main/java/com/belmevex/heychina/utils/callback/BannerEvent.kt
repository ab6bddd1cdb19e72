/*
 * Declares a single callback that receives an Int height value.
 */
package com.belmevex.heychina.utils.callback

interface BannerEvent {
    fun updateContentViewWithBanner(height: Int)
}
