/*
 * Reveals the final description text. It makes tvDesFinal visible and then fades it in, passing a
 * completion callback that does nothing, because no further step follows the fade.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class ShowDescriptionAction(private val binding: FragmentIntroduceUnitAlphabetBinding) : () -> Unit {
    override fun invoke() {
        WidgetHelper.toVisible(binding.tvDesFinal)
        AnimationHelper.fadeIn(
            binding.tvDesFinal,
            object : VoidCallback {
                override fun execute() {

                }
            }
        )
    }
}
