/*
 * Shows one card per ProcessDay and keeps the selection in each item's own isSelected flag, so a
 * tap changes the objects in the list given to submitList. The caller sets a listener with
 * setOnItemClickListener and fills the strip with submitList. onBindViewHolder reads isSelected to
 * choose the card and text colours. The click handler rewrites every flag, redraws, then reports
 * the position.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ProcessDay
import com.belmevex.heychina.databinding.ItemDayBinding

/**
 * The day strip of the study plan. A tapped day becomes the selected one and its position goes to
 * the click listener.
 */
class DayAdapter(private val context: Context) : RecyclerView.Adapter<DayAdapter.ViewHolder>() {

    /**
     * This is the caller's list object, so the flag changes made on a tap are seen by whoever
     * passed it in.
     */
    private var days: List<ProcessDay> = listOf()
    private var onItemClickListener: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    fun submitList(days: List<ProcessDay>) {
        this.days = days
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemDayBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = days.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = days[position]
        holder.binding.txtDay.text = day.day
        holder.binding.cardDay.setCardBackgroundColor(
            ContextCompat.getColor(context, if (day.isSelected) R.color.colorPrimary else R.color.colorBackgroundChild_Day)
        )
        holder.binding.txtDay.setTextColor(
            ContextCompat.getColor(context, if (day.isSelected) R.color.colorWhite else R.color.black)
        )
        holder.binding.cardDay.setOnClickListener {
            // The position is read when the tap happens, so a row that has moved reports where it
            // is now. NO_POSITION means the row is being removed, and the tap is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // Exactly one day ends up selected. Tapping index 2 of four days leaves the flags
            // false, false, true, false.
            days.forEachIndexed { index, item -> item.isSelected = index == pos }
            // The whole list is redrawn because the previously selected row is not tracked.
            notifyDataSetChanged()
            onItemClickListener?.invoke(pos)
        }
    }

    class ViewHolder(val binding: ItemDayBinding) : RecyclerView.ViewHolder(binding.root)
}
