/*
 * Acts as a no-argument callable that hides the soft keyboard.
 */
package com.belmevex.heychina.utils.helper

import android.app.Activity
import android.view.inputmethod.InputMethodManager

internal class HideSoftKeyboardAction(private val inputMethodService: Any, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        // This throws ClassCastException if the given service is not an InputMethodManager.
        val imm = inputMethodService as InputMethodManager
        if (imm.isAcceptingText) {
            // If no view has focus, nothing is hidden.
            activity.currentFocus?.let { view ->
                imm.hideSoftInputFromWindow(
                    view.windowToken,
                    0
                )
            }
        }
    }
}
