/*
 * Reveals the first final-item frame and, when there is description text, the description. It then
 * fades the frame in and hands the chain to LeftInContent2Step.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

internal class FadeInItemFinalStep(
	private val binding: FragmentIntroduceUnitAlphabetBinding,
	private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
	override fun execute() {
		WidgetHelper.toVisible(binding.flItemFinal)
		// ShowDescriptionAction is gated on tvDesFinal holding text. The fade-in below runs either
		// way.
		AppHelper.runIfTrue(binding.tvDesFinal.text.isNotEmpty(), ShowDescriptionAction(binding))
		AnimationHelper.fadeIn(binding.flItemFinal, LeftInContent2Step(binding, fragment))
	}
}
