/*
 * Shows the second content line and slides it in from the left, handing the chain to
 * FadeInItemInitialStep so the first initial-item frame follows.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

internal class LeftInContent2Step(
	private val binding: FragmentIntroduceUnitAlphabetBinding,
	private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
	override fun execute() {
		WidgetHelper.toVisible(binding.tvContent2)
		AnimationHelper.leftIn(binding.tvContent2, FadeInItemInitialStep(binding, fragment))
	}
}
