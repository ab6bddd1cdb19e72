/*
 * Shows pairs of a tone mark and its explanation as rows. submitList sets the list and
 * setOnRootItemClickListener sets the tap handler. Each row puts the pair's first element in
 * tvAlphabet and its second in tvExplain.
 */
package com.belmevex.heychina.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.databinding.ItemIntroduceUnitAlphabetBinding

/**
 * Rows of a tone mark and its explanation; a tap on a row or its speaker gives the row's pair to
 * the listener.
 */
class IntroduceUnitAlphabetType2Adapter : RecyclerView.Adapter<IntroduceUnitAlphabetType2Adapter.ViewHolder>() {

    private var items: List<Pair<String, String>> = listOf()
    private var onRootItemClickListener: ((Pair<String, String>) -> Unit)? = null

    fun submitList(items: List<Pair<String, String>>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnRootItemClickListener(listener: (Pair<String, String>) -> Unit) {
        onRootItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemIntroduceUnitAlphabetBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Destructuring follows Pair order: first is the mark, second is the explanation.
        val (alphabet, explain) = item
        holder.binding.apply {
            tvAlphabet.text = alphabet
            tvExplain.text = explain
            // Both taps hand over the pair taken at bind time. Until a listener is set, they do
            // nothing.
            root.setOnClickListener { onRootItemClickListener?.invoke(item) }
            ibSpeak.setOnClickListener { onRootItemClickListener?.invoke(item) }
        }
    }

    class ViewHolder(val binding: ItemIntroduceUnitAlphabetBinding) : RecyclerView.ViewHolder(binding.root)
}
