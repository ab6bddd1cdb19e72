/*
 * Ends the short branch of the intro chain by setting the fragment's isDoneAnimation flag to true.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.VoidCallback

internal class MarkAnimationDoneStep(
	private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
	override fun execute() {
		fragment.isDoneAnimation = true
	}
}
