/*
 * Marker view with no behaviour of its own; FlowLayout treats any child of this type as a forced
 * line break.
 */
package com.belmevex.heychina.ui.widgets.layout

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belmevex.heychina.databinding.ViewEnterLineBinding

class EnterLineFlowView(context: Context): FrameLayout(context) {
    private val binding = ViewEnterLineBinding.inflate(LayoutInflater.from(context), this, true)
}
