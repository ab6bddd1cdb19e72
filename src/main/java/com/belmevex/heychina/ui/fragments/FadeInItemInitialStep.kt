/*
 * Makes the first initial-item frame visible and fades it in, passing LeftInContent3Step as the
 * callback.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

internal class FadeInItemInitialStep(
	private val binding: FragmentIntroduceUnitAlphabetBinding,
	private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
	override fun execute() {
		WidgetHelper.toVisible(binding.flItemInitial)
		// LeftInContent3Step decides next whether the chain goes on to the third content line or
		// stops at the start button.
		AnimationHelper.fadeIn(binding.flItemInitial, LeftInContent3Step(binding, fragment))
	}
}
