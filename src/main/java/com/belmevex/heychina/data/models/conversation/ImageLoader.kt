package com.belmevex.heychina.data.models.conversation

import android.widget.ImageView

/**
 * payload may be null, but url may not, so callers must handle absent URLs first.
 */
interface ImageLoader {
    /**
     * Loads an image [url] in the [imageView]
     *
     * @param imageView view where the image will be loaded
     * @param url       image URL
     * @param payload   additional payload when loading the image
     */
    fun loadImage(imageView: ImageView, url: String, payload: Any?)
}
