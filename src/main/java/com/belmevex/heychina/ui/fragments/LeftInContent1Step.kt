/*
 * Shows the first content line and slides it in from the left. FadeInItemFinalStep is passed on as
 * the next step in the chain.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

internal class LeftInContent1Step(
	private val binding: FragmentIntroduceUnitAlphabetBinding,
	private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
	override fun execute() {
		WidgetHelper.toVisible(binding.tvContent1)
		// StartAnimationStep's header animation hands off here, so this is the first body step.
		AnimationHelper.leftIn(binding.tvContent1, FadeInItemFinalStep(binding, fragment))
	}
}
