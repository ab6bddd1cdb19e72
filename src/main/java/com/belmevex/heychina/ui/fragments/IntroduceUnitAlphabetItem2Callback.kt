/*
 * Makes item2's root view visible and slides it in from the left, with
 * IntroduceUnitAlphabetTvContent33Callback as the next step;
 * IntroduceUnitAlphabetTvContent31Callback creates this step.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class IntroduceUnitAlphabetItem2Callback(
    private val binding: FragmentIntroduceUnitAlphabetBinding,
    private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
    override fun execute() {
        binding.item2.root.apply {
            WidgetHelper.toVisible(this)
            // The binding and fragment are passed along unchanged, so every step works on the same
            // layout and fragment.
            AnimationHelper.leftIn(this, IntroduceUnitAlphabetTvContent33Callback(binding, fragment), 300)
        }
    }
}
