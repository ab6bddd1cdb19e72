/*
 * Makes tvHeaderContent31 and tvContent32 visible, then brings both in from the bottom.
 * IntroduceUnitAlphabetItem1Callback creates this step, and only tvContent32's animation carries
 * IntroduceUnitAlphabetItem2Callback forward.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class IntroduceUnitAlphabetTvContent31Callback(
    private val binding: FragmentIntroduceUnitAlphabetBinding,
    private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
    override fun execute() {
        binding.apply {
            WidgetHelper.toVisible(tvHeaderContent31)
            WidgetHelper.toVisible(tvContent32)

            // Both animations are started together; the header's NoOpBottomInCallback adds no next
            // step.
            AnimationHelper.bottomIn(tvHeaderContent31, NoOpBottomInCallback(), 300)
            AnimationHelper.bottomIn(tvContent32, IntroduceUnitAlphabetItem2Callback(binding, fragment), 300)

        }
    }
}
