/*
 * A VoidCallback whose execute does nothing. TopInHeaderType2Step uses it to end its animation.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.VoidCallback

internal class NoOpTopInCallback : VoidCallback {
	override fun execute() {
	}
}
