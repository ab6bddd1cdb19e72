/*
 * Binds a settings section header row: setData picks an icon and a string for one of four title
 * kinds of SettingTypes and writes both into the bound views.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.state.SettingTypes
import com.belmevex.heychina.databinding.ItemSettingTitleBinding

class MoreTitleHolder(private val binding: ItemSettingTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Each branch sets the icon and the title together. Any other SettingTypes value falls to the
     * empty else, so a recycled holder keeps whatever icon and title it showed before.
     */
    fun setData(context: Context, type: SettingTypes) {
        when (type) {
            SettingTypes.TITLE_ACCOUNT -> {
                binding.ivIcon.setImageResource(R.drawable.ic_account)
                binding.tvTitle.text = context.getString(R.string.account)
            }
            SettingTypes.TITLE_OVERVIEW -> {
                binding.ivIcon.setImageResource(R.drawable.ic_overview)
                binding.tvTitle.text = context.getString(R.string.overview)
            }
            SettingTypes.TITLE_SUPPORT -> {
                binding.ivIcon.setImageResource(R.drawable.ic_support)
                binding.tvTitle.text = context.getString(R.string.support)
            }

            SettingTypes.TITLE_APP_RELATED -> {
                binding.ivIcon.setImageResource(R.drawable.ic_ads)
                binding.tvTitle.text = context.getString(R.string.related_app)
            }
            else -> {}
        }

    }
}
