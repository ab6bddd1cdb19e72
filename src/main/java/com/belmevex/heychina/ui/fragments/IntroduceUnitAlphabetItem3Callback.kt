/*
 * Makes item3's root view visible and slides it in from the left, with
 * IntroduceUnitAlphabetContent35Callback as the next step; IntroduceUnitAlphabetRv2Callback
 * creates this step.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class IntroduceUnitAlphabetItem3Callback(
    private val binding: FragmentIntroduceUnitAlphabetBinding,
    private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
    override fun execute() {
        binding.item3.root.apply {
            WidgetHelper.toVisible(this)
            // The 300 value matches the other steps that pass an explicit third argument.
            AnimationHelper.leftIn(this, IntroduceUnitAlphabetContent35Callback(binding, fragment), 300)
        }
    }
}
