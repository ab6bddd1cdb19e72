/*
 * Makes tvContent33 visible and slides it in from the left, with IntroduceUnitAlphabetRv2Callback
 * as the next step; IntroduceUnitAlphabetItem2Callback creates this step.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class IntroduceUnitAlphabetTvContent33Callback(
    private val binding: FragmentIntroduceUnitAlphabetBinding,
    private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
    override fun execute() {
        binding.tvContent33.apply {
            WidgetHelper.toVisible(this)
            // Unlike most steps, this call gives no duration, so leftIn uses its own default.
            AnimationHelper.leftIn(this, IntroduceUnitAlphabetRv2Callback(fragment, binding))
        }
    }
}
