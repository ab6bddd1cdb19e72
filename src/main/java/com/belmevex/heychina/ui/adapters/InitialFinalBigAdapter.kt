/*
 * Shows strings as large cards, one of which can be picked, and tracks that pick in
 * currentPosition. The caller reads it together with getItemAtPosition to learn the choice.
 * submitList clears the pick. A tap moves it and redraws only the old and new cards.
 * updateFontSize redraws everything after the font preference changes, and onBindViewHolder
 * decides text size, night mode and highlight.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ItemInitialFinalBigBinding
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * Large initial/final cards of which one is picked; onSelect runs on every tap.
 */
class InitialFinalBigAdapter(
    private val context: Context,
    private val onSelect: () -> Unit
) : RecyclerView.Adapter<InitialFinalBigAdapter.ViewHolder>() {

    /**
     * Created on first use from the context given to the constructor.
     */
    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }
    private var items: List<String> = listOf()

    /**
     * -1 until a card is tapped.
     */
    var currentPosition = -1
        private set

    fun submitList(list: List<String>?) {
        // A null list becomes empty, and every new list clears the previous pick.
        items = list ?: listOf()
        currentPosition = -1
        notifyDataSetChanged()
    }

    /**
     * An index outside the list, such as -1 before any tap, returns an empty string.
     */
    fun getItemAtPosition(position: Int): String = items.getOrNull(position) ?: ""

    fun updateFontSize() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemInitialFinalBigBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            tvContent.text = items[position]
            // The base is 24sp plus 2sp per step; a step of 2 gives 28.
            tvContent.textSize = 24f + 2 * preferenceHelper.fontSizeChange
            cardContent.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    when {
                        position == currentPosition -> R.color.colorPrimary
                        preferenceHelper.isNightMode -> R.color.colorBackgroundChild_Night
                        else -> R.color.colorBackgroundChild_Day
                    }
                )
            )
            cardContent.setOnClickListener {
                val previous = currentPosition
                currentPosition = holder.bindingAdapterPosition
                // Only the affected cards are rebound; when there was no earlier pick, only the
                // new card is.
                if (previous != -1) notifyItemChanged(previous)
                notifyItemChanged(currentPosition)
                // onSelect gets no arguments, so the caller reads currentPosition to learn which
                // card was tapped.
                onSelect()
            }
        }
    }

    class ViewHolder(val binding: ItemInitialFinalBigBinding) : RecyclerView.ViewHolder(binding.root)
}
