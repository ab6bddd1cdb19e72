package com.belmevex.heychina.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.databinding.ItemIntroduceUnitAlphabetBinding

/**
 * Rows of a tone mark and its explanation; a tap on a row or its speaker gives the row's position
 * to the listener.
 */
class IntroduceUnitAlphabetType2Adapter : RecyclerView.Adapter<IntroduceUnitAlphabetType2Adapter.ViewHolder>() {

    private var items: List<Pair<String, String>> = listOf()
    private var onRootItemClickListener: ((Int) -> Unit)? = null

    fun submitList(items: List<Pair<String, String>>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnRootItemClickListener(listener: (Int) -> Unit) {
        onRootItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemIntroduceUnitAlphabetBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (alphabet, explain) = items[position]
        holder.binding.apply {
            tvAlphabet.text = alphabet
            tvExplain.text = explain
            root.setOnClickListener { onRootItemClickListener?.invoke(holder.bindingAdapterPosition) }
            ibSpeak.setOnClickListener { onRootItemClickListener?.invoke(holder.bindingAdapterPosition) }
        }
    }

    class ViewHolder(val binding: ItemIntroduceUnitAlphabetBinding) : RecyclerView.ViewHolder(binding.root)
}
