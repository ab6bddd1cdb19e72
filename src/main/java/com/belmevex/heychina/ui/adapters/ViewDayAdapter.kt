/*
 * Binds a list of ViewDayWeek entries to one custom day view per row, copying each entry's
 * selection flag, name and progress; setNewData swaps the whole list and redraws every row.
 */
package com.belmevex.heychina.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.model.ViewDayWeek
import com.belmevex.heychina.databinding.ItemViewDayBinding

class ViewDayAdapter(private var viewDayList: ArrayList<ViewDayWeek>) :
    RecyclerView.Adapter<ViewDayAdapter.ViewHolder>() {
    private val TAG = "ViewDayAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemViewDayBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return viewDayList.size
    }

    /**
     * A null list throws at the !! assertion before the adapter is changed, so callers must pass a
     * non-null list.
     */
    fun setNewData(viewDayList: ArrayList<ViewDayWeek>?){
        this.viewDayList = viewDayList!!
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewDay = holder.binding.viewDay
        viewDay.isSelect = viewDayList[position].isSelect
        viewDay.text = viewDayList[position].name
        viewDay.progress = viewDayList[position].progress
    }

    inner class ViewHolder(val binding: ItemViewDayBinding) :
        RecyclerView.ViewHolder(binding.root)
}
