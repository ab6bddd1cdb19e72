/*
 * Header row of the trophy screen. Tapping back plays a scale animation with factor 0.96 and calls
 * handleBack on the listener from the animation callback, doing nothing if the listener is null.
 * The totalAchieve setter writes its value straight into the achievement label.
 */
package com.belmevex.heychina.ui.adapters.holder

import androidx.recyclerview.widget.RecyclerView

import com.belmevex.heychina.databinding.ItemTrophyAppBarBinding
import com.belmevex.heychina.ui.fragments.TrophyFragment
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper

class TrophyAppBarHolder(private val binding: ItemTrophyAppBarBinding, internal val trophyListener: TrophyFragment.TrophyListener?) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.btnBack.setOnClickListener { v->
            AnimationHelper.scaleAnimation(v, object : VoidCallback{
                override fun execute() {
                    trophyListener?.handleBack()
                }
            }, 0.96f)
        }
    }

    /**
     * Assigning this updates the label immediately and applies no formatting, so callers pass the
     * final text.
     */
    var totalAchieve = ""
        set(value) {
            field = value
            binding.tvAchievement.text = value
        }

}
