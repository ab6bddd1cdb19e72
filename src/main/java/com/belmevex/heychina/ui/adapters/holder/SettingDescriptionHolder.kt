/*
 * Binds a settings row with a title and an underlined description, and forwards taps to the
 * SettingListener with the row's type. Only the device-language and voice rows fill the views.
 * setData stores the type, which the click handler in init later reads.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.content.Context
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.state.SettingTypes
import com.belmevex.heychina.databinding.ItemSettingDescriptionBinding
import com.belmevex.heychina.utils.callback.SettingListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class SettingDescriptionHolder(private val binding: ItemSettingDescriptionBinding, val moreListener: SettingListener?) :
    RecyclerView.ViewHolder(binding.root) {
    private var type: SettingTypes? = null

    init {
        binding.itemView.setOnClickListener {
            // A tap before any setData call is ignored, because type is still null.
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
        when (type) {
            SettingTypes.LANGUAGE_DEVICE -> {
                binding.tvTitle.text = context.getString(R.string.change_device_language)
                // The description comes from the language_app string resource through
                // AppHelper.getLanguageName. It is wrapped in u tags so that HtmlCompat renders it
                // underlined.
                binding.tvDesc.text = HtmlCompat.fromHtml(
                    "<u>${
                        AppHelper.getLanguageName(
                            context.getString(R.string.language_app)
                        )
                    }</u>", HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
            SettingTypes.VOICE -> {
                binding.tvTitle.text = context.getString(R.string.voice)
                // The voice mode is read from a new SharedPreferenceHelper on every bind, so the
                // row shows the stored setting as it was at bind time.
                binding.tvDesc.text = HtmlCompat.fromHtml(
                    "<u>${AppHelper.getVoiceName(context, SharedPreferenceHelper(context).getVoiceMode())}</u>",
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
            else -> {}
        }
    }
}
