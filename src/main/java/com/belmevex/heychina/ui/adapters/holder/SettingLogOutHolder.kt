/*
 * Binds the log-out button row: setData picks the button's background by night mode, and a tap
 * calls the listener's logOutListener after the scale animation.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ItemSettingLogoutBinding
import com.belmevex.heychina.utils.callback.SettingListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.DrawableHelper

class SettingLogOutHolder(
    private val binding: ItemSettingLogoutBinding,
    val moreListener: SettingListener?
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // The click needs no bound data, so it works even before setData has been called.
        binding.btnLogOut.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    moreListener?.logOutListener()
                }
            }, 0.96f)
        }
    }

    fun setData(context: Context, isNightMode: Boolean) {
        // Both branches build the rectangle with the same 30f argument and differ only in the
        // colour resource.
        binding.btnLogOut.background = if (isNightMode) {
            DrawableHelper.rectangle(context, R.color.colorGray, 30f)
        } else {
            DrawableHelper.rectangle(context, R.color.colorBackgroundChild_Day, 30f)
        }
    }
}
