/*
 * Shows one header row and then the units, with positions shifted by one: getItemCount adds the
 * header, getItemViewType gives position 0 to it, and onBindViewHolder reads the unit at position
 * minus one. The header's icon URL and lesson name come from the constructor and never change,
 * while setNewData swaps the units and takes null as none.
 */
package com.belmevex.heychina.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.model.UnitJSONObject
import com.belmevex.heychina.databinding.ItemUnitBinding
import com.belmevex.heychina.databinding.ItemUnitTitileBinding
import com.belmevex.heychina.ui.adapters.holder.UnitHolder
import com.belmevex.heychina.ui.adapters.holder.UnitTitleHolder
import com.belmevex.heychina.utils.callback.UnitListener
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * The units of one lesson: the lesson's icon and name in row 0, then one row per unit.
 */
class UnitAdapter(
    private val sharedPref: SharedPreferenceHelper,
    private val urlIcon: String?,
    private val nameLesson: String?,
    private val unitListener: UnitListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var unitList: List<UnitJSONObject> = listOf()

    fun setNewData(unitList: List<UnitJSONObject>?) {
        this.unitList = unitList ?: listOf()
        notifyDataSetChanged()
    }

    /**
     * The header is counted even with no units, so an empty lesson still shows one row.
     */
    override fun getItemCount(): Int = unitList.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_TITLE else TYPE_UNIT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TITLE) {
            UnitTitleHolder(sharedPref, ItemUnitTitileBinding.inflate(inflater, parent, false))
        } else {
            UnitHolder(sharedPref, ItemUnitBinding.inflate(inflater, parent, false), unitListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unit rows are bound by assigning unitObject; position 1 reads unitList[0], and the
        // header at position 0 never touches the list.
        when (holder) {
            is UnitTitleHolder -> holder.setData(urlIcon, nameLesson)
            is UnitHolder -> holder.unitObject = unitList[position - 1]
        }
    }

    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_UNIT = 1
    }
}
