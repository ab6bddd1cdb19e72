/*
 * Shows the fourth content line and slides it in from the left, passing FadeInItemInitial2Step as
 * the next step so the second initial-item frame follows.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

internal class LeftInContent4Step(
	private val binding: FragmentIntroduceUnitAlphabetBinding,
	private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
	override fun execute() {
		WidgetHelper.toVisible(binding.tvContent4)
		AnimationHelper.leftIn(binding.tvContent4, FadeInItemInitial2Step(binding, fragment))
	}
}
