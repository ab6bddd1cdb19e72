/*
 * Image holder for incoming messages. It takes the image and overlay views from the item layout
 * and, when the image is a RoundedImageView, passes the bubble radius as the first corner argument
 * and 0 as the second.
 */
package com.belmevex.heychina.presentation.adapters.holder

import android.view.View
import com.belmevex.heychina.R
import com.belmevex.heychina.presentation.widgets.RoundedImageView

internal class DefaultIncomingImageMessageViewHolder(itemView: View) :
    BaseIncomingImageViewHolder(itemView, null) {

    init {
        imageView = itemView.findViewById(R.id.image)
        overlay = itemView.findViewById(R.id.imageOverlay)
        if (imageView is RoundedImageView) {
            val rivImage: RoundedImageView = imageView as RoundedImageView
            // The outgoing holder passes the same two values in the opposite order.
            rivImage.setCornerRadii(R.dimen.message_bubble_corners_radius, 0)
        }
    }
}
