/*
 * Chooses the chain's branch. When the third and fourth content lines both have text, it reveals
 * tvContent3 and goes on; otherwise it brings in the start button and ends.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

internal class LeftInContent3Step(
	private val binding: FragmentIntroduceUnitAlphabetBinding,
	private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
	override fun execute() {
		// Both texts must be non-empty. For example, tvContent3 "a" with an empty tvContent4 takes
		// the else branch, which skips content 3, final 2, content 4 and initial 2.
		val hasContent3 = binding.tvContent3.text.isNotEmpty() && binding.tvContent4.text.isNotEmpty()
		if (hasContent3) {
			WidgetHelper.toVisible(binding.tvContent3)
			AnimationHelper.leftIn(binding.tvContent3, FadeInItemFinal2Step(binding, fragment))
		} else {
			// Short branch: the start button comes in from the bottom, with MarkAnimationDoneStep
			// as its callback.
			WidgetHelper.toVisible(binding.btnStart)
			AnimationHelper.bottomIn(binding.btnStart, MarkAnimationDoneStep(fragment))
		}
	}
}
