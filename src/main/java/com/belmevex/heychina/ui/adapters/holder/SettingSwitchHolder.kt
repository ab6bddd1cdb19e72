/*
 * Binds a titled switch row for a SettingTypes value and reports each toggle to the listener. The
 * check-change listener is installed once in init and reads the type field when it fires. Because
 * of that, setData must store type before it changes isChecked. A programmatic isChecked change
 * also fires the listener when the value actually changes.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.belmevex.heychina.R
import com.belmevex.heychina.data.state.SettingTypes
import com.belmevex.heychina.databinding.ItemSettingSwitchBinding
import com.belmevex.heychina.utils.callback.SettingListener

class SettingSwitchHolder(
    private val binding: ItemSettingSwitchBinding,
    private val moreListener: SettingListener?
) : RecyclerView.ViewHolder(binding.root) {
    private var type: SettingTypes? = null

    init {
        binding.scCheck.setOnCheckedChangeListener { _, isChecked ->
            when (type) {
                // Before the first setData, type is null and toggles are ignored.
                null -> {
                }
                else -> {
                    moreListener?.itemSwitchExecute(type!!, isChecked)
                }
            }
        }
    }

    fun setData(context: Context, type: SettingTypes, isOn: Boolean) {
        // This assignment must come before the isChecked writes below, so that the callback they
        // may trigger reports this row's type rather than the type of a previous binding.
        this.type = type
        when (type) {
            SettingTypes.THEME_APP -> {
                binding.tvTitle.text = context.getString(R.string.dark_mode)
                binding.scCheck.isChecked = isOn
            }
            SettingTypes.BUBBLE_VIEW -> {
                binding.tvTitle.text = context.getString(R.string.bubble_view)
                binding.scCheck.isChecked = isOn
            }
            else -> {
                // Any other type shows an empty title and a switch forced off.
                binding.tvTitle.text = ""
                binding.scCheck.isChecked = false
            }
        }
    }
}
