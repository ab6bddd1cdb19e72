/*
 * Keeps the rows last given to submitList and binds each one to the shared alphabet item, filling
 * its four text cells and the fixed arrow; every submit rebinds the whole list.
 */
package com.belmevex.heychina.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.databinding.ItemIntroduceUnitAlphabetOtherBinding

/**
 * Rows of a tone change: a syllable and its tone mark, an arrow, then the changed syllable and
 * its mark (four strings a row).
 */
class IntroduceUnitAlphabetType3Adapter : RecyclerView.Adapter<IntroduceUnitAlphabetType3Adapter.ViewHolder>() {

    private var rows: List<List<String>> = listOf()

    fun submitList(rows: List<List<String>>) {
        this.rows = rows
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemIntroduceUnitAlphabetOtherBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = rows[position]
        holder.binding.apply {
            // A row shorter than four strings leaves the missing cells empty rather than throwing,
            // e.g. a row of two fills tv1 and tv2 only; strings past the fourth are ignored.
            tv1.text = row.getOrElse(0) { "" }
            tv2.text = row.getOrElse(1) { "" }
            tv3.text = row.getOrElse(2) { "" }
            tv4.text = row.getOrElse(3) { "" }
            arrow.text = "→"
            // Both extra labels of the shared layout are hidden on every bind.
            tvAdd.visibility = View.GONE
            tvAddRight.visibility = View.GONE
        }
    }

    class ViewHolder(val binding: ItemIntroduceUnitAlphabetOtherBinding) : RecyclerView.ViewHolder(binding.root)
}
