/*
 * A no-argument function that, when invoked, runs TopInHeaderType2Step only if type equals 2. Any
 * other value does nothing.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.helper.AppHelper

internal class RunIfType2Step(
	private val type: Int,
	private val binding: FragmentIntroduceUnitAlphabetBinding
) : () -> Unit {
	override fun invoke() {
		AppHelper.runIfTrue(type == 2, TopInHeaderType2Step(binding))
	}
}
