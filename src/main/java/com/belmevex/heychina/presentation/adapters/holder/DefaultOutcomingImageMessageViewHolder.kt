/*
 * Image holder for outgoing messages. It takes the image and overlay views from the item layout
 * and, when the image is a RoundedImageView, passes 0 as the first corner argument and the bubble
 * radius as the second.
 */
package com.belmevex.heychina.presentation.adapters.holder

import android.view.View
import com.belmevex.heychina.R
import com.belmevex.heychina.presentation.widgets.RoundedImageView

internal class DefaultOutcomingImageMessageViewHolder(itemView: View) :
    BaseOutcomingImageViewHolder(itemView, null) {

    init {
        imageView = itemView.findViewById(R.id.image)
        overlay = itemView.findViewById(R.id.imageOverlay)
        if (imageView is RoundedImageView) {
            val rivImage: RoundedImageView = imageView as RoundedImageView
            // This mirrors the incoming holder, which uses the reverse argument order.
            rivImage.setCornerRadii(0, R.dimen.message_bubble_corners_radius)
        }

    }
}
