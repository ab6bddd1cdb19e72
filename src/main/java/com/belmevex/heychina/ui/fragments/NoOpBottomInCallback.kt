/*
 * A VoidCallback whose execute does nothing, so no further step follows.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.VoidCallback

internal class NoOpBottomInCallback : VoidCallback {
	override fun execute() {
	}
}
