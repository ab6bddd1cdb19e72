/*
 * A VoidCallback whose execute does nothing, for calls that demand a callback.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.VoidCallback

class EmptyVoidCallback : VoidCallback {
    override fun execute() {

    }
}
