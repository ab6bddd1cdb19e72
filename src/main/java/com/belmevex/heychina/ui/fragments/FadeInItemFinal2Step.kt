/*
 * Reveals the second final-item frame and passes control on to the fourth content line, as one
 * link in the intro animation chain.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

internal class FadeInItemFinal2Step(
	private val binding: FragmentIntroduceUnitAlphabetBinding,
	private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
	override fun execute() {
		// Made visible first so the frame can be seen while the fade-in runs.
		WidgetHelper.toVisible(binding.flItemFinal2)
		// LeftInContent4Step is the callback handed to the fade-in, which moves the chain to
		// tvContent4.
		AnimationHelper.fadeIn(binding.flItemFinal2, LeftInContent4Step(binding, fragment))
	}
}
