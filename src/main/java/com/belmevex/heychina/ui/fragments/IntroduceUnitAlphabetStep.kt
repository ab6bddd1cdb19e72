/*
 * Runs the opening animation step of the alphabet unit introduction screen. The block is handed to
 * AppHelper.runIfTrue with the check type == 3. It hides the later items, texts and the start
 * button, then slides in the first content text and the header.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class IntroduceUnitAlphabetStep(
    private val type :Int,
    private val binding: FragmentIntroduceUnitAlphabetBinding,
    private val fragment: IntroduceUnitAlphabetFragment
) : () -> Unit {

    override fun invoke() {

        AppHelper.runIfTrue(type == 3) {
            binding.apply {
                WidgetHelper.toInvisible(item1.root)
                WidgetHelper.toInvisible(tvHeaderContent31)
                WidgetHelper.toInvisible(tvContent32)
                WidgetHelper.toInvisible(item2.root)
                WidgetHelper.toInvisible(tvContent33)
                WidgetHelper.toInvisible(tvHeaderContent32)
                WidgetHelper.toInvisible(tvContent34)
                WidgetHelper.toInvisible(item3.root)
                WidgetHelper.toInvisible(tvContent35)
                WidgetHelper.toInvisible(btnStart)
                // Both slide-ins are given 300L. The first gets a no-op callback. Only the
                // header's callback is given the binding and the fragment.
                AnimationHelper.topIn(tvContent31, NoOpTopInCallback() , 300L)
                AnimationHelper.topIn(tvHeaderContent3, IntroduceUnitAlphabetItem1Callback(binding , fragment),300L)
            }
        }
    }
}
