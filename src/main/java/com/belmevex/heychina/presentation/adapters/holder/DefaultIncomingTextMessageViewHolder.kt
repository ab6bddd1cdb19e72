/*
 * Incoming text holder; all behavior comes from BaseIncomingViewHolder.
 */
package com.belmevex.heychina.presentation.adapters.holder

import android.view.View

internal class DefaultIncomingTextMessageViewHolder(itemView: View) :
    BaseIncomingViewHolder(itemView) {
}
