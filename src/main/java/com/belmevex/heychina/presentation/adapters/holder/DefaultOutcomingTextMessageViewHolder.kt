/*
 * Outgoing text holder; all behavior comes from BaseOutcomingViewHolder.
 */
package com.belmevex.heychina.presentation.adapters.holder

import android.view.View

internal class DefaultOutcomingTextMessageViewHolder(itemView: View) :
    BaseOutcomingViewHolder(itemView) {
}
