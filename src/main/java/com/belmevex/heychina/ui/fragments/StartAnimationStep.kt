/*
 * Starts the intro animation chain. It hides the first set of views, then animates the header in
 * from the top, passing 500L to topIn, with LeftInContent1Step as the callback.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

internal class StartAnimationStep(
	private val binding: FragmentIntroduceUnitAlphabetBinding,
	private val fragment: IntroduceUnitAlphabetFragment
) : () -> Unit {
	override fun invoke() {
		// Hidden first so each view stays unseen until its own step makes it visible and animates
		// it in.
		WidgetHelper.toInvisible(binding.tvContent1)
		WidgetHelper.toInvisible(binding.flItemFinal)
		WidgetHelper.toInvisible(binding.tvContent2)
		WidgetHelper.toInvisible(binding.flItemInitial)
		WidgetHelper.toInvisible(binding.btnStart)

		// Everything after the header unfolds through the callback chain that begins with
		// LeftInContent1Step.
		AnimationHelper.topIn(binding.tvHeaderContent, LeftInContent1Step(binding, fragment), 500L)
	}
}
