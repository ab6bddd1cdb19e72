/*
 * Binds a settings row that shows a title and an arrow, and forwards taps on it to the
 * SettingListener. setData records the row's SettingTypes and picks its title. The click handler
 * set up in init reads that stored type, so taps do nothing until setData has run.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.state.SettingTypes
import com.belmevex.heychina.databinding.ItemSettingArrowBinding
import com.belmevex.heychina.utils.callback.SettingListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper

class SettingArrowHolder(private val binding: ItemSettingArrowBinding, val moreListener: SettingListener?) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the first setData call; it keeps the last bound type when the holder is recycled.
     */
    private var type: SettingTypes? = null

    init {
        binding.itemView.setOnClickListener {
            // The type is copied into a local before the animation, so the callback reports the
            // type as it was when the row was tapped.
            val type = type ?: return@setOnClickListener
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    moreListener?.itemClickListener(type)
                }
            }, 0.96f)
        }
    }

    fun setData(context: Context, type: SettingTypes) {
        this.type = type
        // Types without a title here get an empty string, so a recycled row shows no leftover
        // text.
        when (type) {
            SettingTypes.DOWNLOAD_MANAGER -> binding.tvTitle.text = context.getString(R.string.download_manager)
            SettingTypes.REMINDER -> binding.tvTitle.text = context.getString(R.string.study_reminder)
            SettingTypes.POLICY -> binding.tvTitle.text = context.getString(R.string.policy)
            SettingTypes.FEEDBACK -> binding.tvTitle.text = context.getString(R.string.feedback)
            SettingTypes.TELL_FRIEND -> binding.tvTitle.text = context.getString(R.string.tell_friend)
            SettingTypes.RATE -> binding.tvTitle.text = context.getString(R.string.rate)
            SettingTypes.ROUTE_LEARNING -> binding.tvTitle.text = context.getString(R.string.txt_review_route)
            SettingTypes.DISPLAY -> binding.tvTitle.text = context.getString(R.string.display)
            SettingTypes.FREQUENTLY_ASKED_QUESTIONS -> binding.tvTitle.text = context.getString(R.string.frequently_asked_questions)
            else -> binding.tvTitle.text = ""
        }
    }
}
