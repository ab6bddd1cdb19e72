/*
 * Fills rvIntroduce2 with three rows of four strings through an adapter stored on the fragment,
 * then reveals the second header and tvContent34. The adapter lives on the fragment so that a
 * repeated run reuses it. Only tvContent34's bottomIn carries IntroduceUnitAlphabetItem3Callback,
 * so the chain continues from there and not from the header.
 */
package com.belmevex.heychina.ui.fragments

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding
import com.belmevex.heychina.ui.adapters.IntroduceUnitAlphabetType3Adapter
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class IntroduceUnitAlphabetRv2Callback(
    private val fragment: IntroduceUnitAlphabetFragment,
    private val binding: FragmentIntroduceUnitAlphabetBinding
) : VoidCallback {
    override fun execute() {
        // Creates the adapter only the first time this step runs
        try {
            // Reading a lateinit property that was never assigned throws
            // UninitializedPropertyAccessException, so the catch branch is the only path that
            // assigns it.
            fragment.introduceUnitAlphabetType3Adapter
        } catch (e: UninitializedPropertyAccessException) {
            fragment.introduceUnitAlphabetType3Adapter = IntroduceUnitAlphabetType3Adapter()
        }
        // The list holds three rows with four strings each, and it is submitted again on every
        // run, including runs that reuse the adapter.
        fragment.introduceUnitAlphabetType3Adapter.submitList(
            listOf(
                listOf("yī", "–", "yì", "–"),
                listOf("yī", "\u055b", "yì", "\u055b"),
                listOf("yī", "ˇ", "yì", "ˇ")
            )
        )
        binding.rvIntroduce2.apply {
            adapter = fragment.introduceUnitAlphabetType3Adapter
            // requireContext throws IllegalStateException if the fragment is not attached when
            // this step runs.
            layoutAnimation =
                AnimationUtils.loadLayoutAnimation(
                    fragment.requireContext(),
                    R.anim.layout_animation_down
                )
            layoutManager = LinearLayoutManager(fragment.requireContext())
            // Requests that the layout animation loaded above play on the next layout pass.
            scheduleLayoutAnimation()
        }

        binding.apply {
            WidgetHelper.toVisible(tvHeaderContent32)
            WidgetHelper.toVisible(tvContent34)

            AnimationHelper.bottomIn(tvHeaderContent32, NoOpBottomInCallback(), 300)
            // The header gets NoOpBottomInCallback, so only this call passes on the next step.
            AnimationHelper.bottomIn(tvContent34, IntroduceUnitAlphabetItem3Callback(binding, fragment), 300)
        }
    }
}
