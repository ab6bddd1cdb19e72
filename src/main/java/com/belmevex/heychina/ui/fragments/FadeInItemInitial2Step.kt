/*
 * Fades in the second initial-item frame, the last reveal on the long branch of the intro chain.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

internal class FadeInItemInitial2Step(
	private val binding: FragmentIntroduceUnitAlphabetBinding,
	private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
	override fun execute() {
		WidgetHelper.toVisible(binding.flItemInitial2)
		// This branch hands off to ShowStartButtonAction, where the short branch in
		// LeftInContent3Step ends with MarkAnimationDoneStep.
		AnimationHelper.fadeIn(binding.flItemInitial2, ShowStartButtonAction(binding, fragment))
	}
}
