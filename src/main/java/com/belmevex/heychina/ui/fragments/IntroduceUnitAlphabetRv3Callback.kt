/*
 * Fills rvIntroduce3 with three rows of four strings through a second fragment-held adapter, then
 * reveals btnStart. IntroduceUnitAlphabetContent35Callback creates this step. btnStart's bottomIn
 * receives IntroduceUnitAlphabetDoneCallback, which sets the fragment's isDoneAnimation flag.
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

class IntroduceUnitAlphabetRv3Callback(
    private val fragment: IntroduceUnitAlphabetFragment,
    private val binding: FragmentIntroduceUnitAlphabetBinding
) : VoidCallback {
    override fun execute() {
        // Creates the adapter only the first time this step runs
        try {
            // Same lazy setup as in Rv2Callback, but it uses introduceUnitAlphabetType3Adapter2 so
            // that the two lists do not share one adapter.
            fragment.introduceUnitAlphabetType3Adapter2
        } catch (e: UninitializedPropertyAccessException) {
            fragment.introduceUnitAlphabetType3Adapter2 = IntroduceUnitAlphabetType3Adapter()
        }
        // Every row repeats the same syllable twice, and only the marks in positions two and four
        // change from row to row.
        fragment.introduceUnitAlphabetType3Adapter2.submitList(
            listOf(
                listOf("bù", "–", "bù", "–"),
                listOf("bù", "\u055b", "bù", "\u055b"),
                listOf("bù", "ˇ", "bù", "ˇ")
            )
        )
        binding.rvIntroduce3.apply {
            adapter = fragment.introduceUnitAlphabetType3Adapter2
            layoutAnimation =
                AnimationUtils.loadLayoutAnimation(
                    fragment.requireContext(),
                    R.anim.layout_animation_down
                )
            layoutManager = LinearLayoutManager(fragment.requireContext())
            scheduleLayoutAnimation()
        }

        binding.apply {
            WidgetHelper.toVisible(btnStart)
            // No duration argument is passed here, so bottomIn uses its own default.
            AnimationHelper.bottomIn(btnStart, IntroduceUnitAlphabetDoneCallback(fragment))
        }
    }
}
