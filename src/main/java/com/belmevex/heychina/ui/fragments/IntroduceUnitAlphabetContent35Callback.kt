/*
 * Makes tvContent35 visible and slides it in from the left, passing
 * IntroduceUnitAlphabetRv3Callback to leftIn as the next step; IntroduceUnitAlphabetItem3Callback
 * builds this step.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class IntroduceUnitAlphabetContent35Callback(
    private val binding: FragmentIntroduceUnitAlphabetBinding,
    private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
    override fun execute() {
        binding.tvContent35.apply {
            WidgetHelper.toVisible(this)
            // Rv3Callback takes fragment first and binding second, the reverse of this class's
            // constructor.
            AnimationHelper.leftIn(this, IntroduceUnitAlphabetRv3Callback(fragment, binding), 300)
        }
    }
}
