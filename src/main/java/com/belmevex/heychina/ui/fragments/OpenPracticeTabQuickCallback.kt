/*
 * When run, calls selectTabListener(0, 3) on the fragment's home listener, and does nothing if
 * that listener is null.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.VoidCallback

internal class OpenPracticeTabQuickCallback(private val fragment: PracticeFragment) : VoidCallback {
    override fun execute() {
        fragment.homeListener?.selectTabListener(0, 3)
    }
}
