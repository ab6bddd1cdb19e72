/*
 * Slides tvHeaderType2 in from the top with an empty callback, so nothing follows. RunIfType2Step
 * invokes it only when type is 2.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.helper.AnimationHelper

internal class TopInHeaderType2Step(
	private val binding: FragmentIntroduceUnitAlphabetBinding
) : () -> Unit {
	override fun invoke() {
		AnimationHelper.topIn(binding.tvHeaderType2, NoOpTopInCallback())
	}
}
