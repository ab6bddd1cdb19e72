/*
 * Turns an image url into a Bitmap by blocking on Glide until the image has loaded.
 */
package com.belmevex.heychina.utils.helper

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide

object ImageHelper {
    /**
     * Loads the image at [url] and waits for it, so it must run off the main thread (as a push
     * message handler does). Null for an empty url or one that fails to load.
     */
    fun getBitmapFromURL(context: Context, url: String): Bitmap? {
        if (url.isEmpty()) return null
        return try {
            // get() holds the calling thread until Glide finishes, and any exception, interruption
            // included, ends in null.
            Glide.with(context).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            null
        }
    }
}
