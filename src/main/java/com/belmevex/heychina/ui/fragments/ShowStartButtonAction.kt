/*
 * Shows the start button by making it visible and sliding it in from the bottom. It then sets the
 * fragment's isDoneAnimation flag once that animation reports completion.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class ShowStartButtonAction(private val binding: FragmentIntroduceUnitAlphabetBinding,
                            private val fragment: IntroduceUnitAlphabetFragment) : VoidCallback {
    override fun execute() {
        WidgetHelper.toVisible(binding.btnStart)
        AnimationHelper.bottomIn(binding.btnStart,
            object : VoidCallback {
                override fun execute() {
                    // The flag is raised only after bottomIn finishes, not when the button first
                    // becomes visible.
                    fragment.isDoneAnimation = true
                }
            }
        )
    }
}
