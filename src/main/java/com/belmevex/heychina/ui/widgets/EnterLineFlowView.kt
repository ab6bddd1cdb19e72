/*
 * Inflates the enter-line layout and attaches it to this FrameLayout, keeping the binding and
 * adding no further behaviour.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.belmevex.heychina.databinding.ViewEnterLineBinding

class EnterLineFlowView (context: Context) : FrameLayout(context) {
    private val binding: ViewEnterLineBinding

    init {
        binding = ViewEnterLineBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
