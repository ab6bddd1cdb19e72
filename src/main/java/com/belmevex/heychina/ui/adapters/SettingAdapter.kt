/*
 * Draws the settings tab from a list of SettingTypes: getItemViewType maps each entry to one of
 * seven row kinds, onCreateViewHolder builds the holder for that kind, passing the listener and,
 * for related apps, the ProductViewModel, and onBindViewHolder fills it from the entry and the
 * saved preferences. Night mode and the shortcut setting are read from SharedPreferenceHelper only
 * at bind time, so a changed preference appears once the rows are rebound, for example through
 * setNewSections.
 */
package com.belmevex.heychina.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.state.SettingTypes
import com.belmevex.heychina.databinding.ItemMoreRelatedAppBinding
import com.belmevex.heychina.databinding.ItemSettingArrowBinding
import com.belmevex.heychina.databinding.ItemSettingDescriptionBinding
import com.belmevex.heychina.databinding.ItemSettingLogoutBinding
import com.belmevex.heychina.databinding.ItemSettingSwitchBinding
import com.belmevex.heychina.databinding.ItemSettingTitleBinding
import com.belmevex.heychina.ui.adapters.holder.MoreTitleHolder
import com.belmevex.heychina.ui.adapters.holder.SettingArrowHolder
import com.belmevex.heychina.ui.adapters.holder.SettingDescriptionHolder
import com.belmevex.heychina.ui.adapters.holder.SettingLogOutHolder
import com.belmevex.heychina.ui.adapters.holder.SettingRelatedAppHolder
import com.belmevex.heychina.ui.adapters.holder.SettingSwitchHolder
import com.belmevex.heychina.ui.viewmodels.ProductViewModel
import com.belmevex.heychina.utils.callback.SettingListener
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * The rows of the settings tab, one per SettingTypes entry, each drawn by the holder of its kind.
 */
class SettingAdapter(
    private val sharedPref: SharedPreferenceHelper,
    private val settingListener: SettingListener?,
    private val productViewModel: ProductViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var sections: List<SettingTypes> = listOf()

    /**
     * Replaces the whole list and rebinds every row; the order of the list is the order on screen.
     */
    fun setNewSections(sections: List<SettingTypes>) {
        this.sections = sections
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.size

    /**
     * Any entry not named here falls to the arrow row, so a new SettingTypes value is drawn as an
     * arrow row until it is given its own kind.
     */
    override fun getItemViewType(position: Int): Int = when (sections[position]) {
        SettingTypes.TITLE_ACCOUNT, SettingTypes.TITLE_OVERVIEW, SettingTypes.TITLE_SUPPORT,
        SettingTypes.TITLE_APP_RELATED -> TYPE_TITLE
        SettingTypes.VERSION_APP -> TYPE_VERSION
        SettingTypes.LOG_OUT -> TYPE_LOG_OUT
        SettingTypes.LANGUAGE_DEVICE, SettingTypes.VOICE -> TYPE_DESCRIPTION
        SettingTypes.THEME_APP, SettingTypes.BUBBLE_VIEW -> TYPE_SWITCH
        SettingTypes.RELATED_APPS -> TYPE_RELATED_APPS
        else -> TYPE_ARROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> MoreTitleHolder(ItemSettingTitleBinding.inflate(inflater, parent, false))
            // The version row reuses the title layout; VersionHolder hides the icon and writes the
            // version where a section name would go.
            TYPE_VERSION -> VersionHolder(ItemSettingTitleBinding.inflate(inflater, parent, false))
            TYPE_LOG_OUT -> SettingLogOutHolder(ItemSettingLogoutBinding.inflate(inflater, parent, false), settingListener)
            TYPE_DESCRIPTION -> SettingDescriptionHolder(ItemSettingDescriptionBinding.inflate(inflater, parent, false), settingListener)
            TYPE_SWITCH -> SettingSwitchHolder(ItemSettingSwitchBinding.inflate(inflater, parent, false), settingListener)
            TYPE_RELATED_APPS -> SettingRelatedAppHolder(
                ItemMoreRelatedAppBinding.inflate(inflater, parent, false), settingListener, productViewModel
            )
            else -> SettingArrowHolder(ItemSettingArrowBinding.inflate(inflater, parent, false), settingListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = sections[position]
        // Holders get the context of the row's own view, so none of them needs to keep one.
        val context = holder.itemView.context
        // The holder class, not the view type, chooses the bind call, each branch matching one
        // holder made in onCreateViewHolder; a switch row shows night mode for THEME_APP and the
        // shortcut setting for every other switch entry, which is BUBBLE_VIEW.
        when (holder) {
            is MoreTitleHolder -> holder.setData(context, type)
            is VersionHolder -> holder.setData()
            is SettingLogOutHolder -> holder.setData(context, sharedPref.isNightMode)
            is SettingDescriptionHolder -> holder.setData(context, type)
            is SettingSwitchHolder -> holder.setData(
                context, type,
                if (type == SettingTypes.THEME_APP) sharedPref.isNightMode else sharedPref.isShowShortCut
            )
            is SettingRelatedAppHolder -> holder.setData(context)
            is SettingArrowHolder -> holder.setData(context, type)
        }
    }

    /**
     * The app's version name, on a title row without its icon.
     */
    private class VersionHolder(private val binding: ItemSettingTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * getPackageInfo can throw when the package is not found; runCatching turns any failure
         * into an empty title instead of a crash, while a version name of 2.1 shows as v2.1.
         */
        fun setData() {
            val context = binding.root.context
            binding.ivIcon.visibility = View.GONE
            binding.tvTitle.text = runCatching {
                "v" + context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }.getOrDefault("")
        }
    }

    /**
     * These values only need to be distinct within this adapter.
     */
    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_VERSION = 1
        private const val TYPE_LOG_OUT = 2
        private const val TYPE_DESCRIPTION = 3
        private const val TYPE_SWITCH = 4
        private const val TYPE_RELATED_APPS = 5
        private const val TYPE_ARROW = 6
    }
}
