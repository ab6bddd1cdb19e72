/*
 * Makes item1's root view visible and slides it in from the left, passing
 * IntroduceUnitAlphabetTvContent31Callback to leftIn so the chain goes on to the first header and
 * tvContent32.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class IntroduceUnitAlphabetItem1Callback(
    private val binding: FragmentIntroduceUnitAlphabetBinding,
    private val fragment: IntroduceUnitAlphabetFragment
) : VoidCallback {
    override fun execute() {
        binding.item1.root.apply {
            // toVisible runs before the animation call, the same show-then-animate order that
            // every step in the chain follows.
            WidgetHelper.toVisible(this)
            AnimationHelper.leftIn(this, IntroduceUnitAlphabetTvContent31Callback(binding, fragment), 300)

        }
    }
}
