/*
 * Shows a list of answer strings as tappable cards in a RecyclerView and forwards each tap to an
 * optional ItemChooseCallback. onCreateViewHolder inflates one item binding per holder,
 * onBindViewHolder fills the text and installs a fresh click listener, and that listener sends the
 * bound position, the holder and its check flag, so the callback can restyle the tapped card
 * itself.
 */
package com.belmevex.heychina.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.databinding.ItemReadTransChooseAlphaBinding
import com.belmevex.heychina.utils.callback.ItemChooseCallback

class AdapterChoose(
    private val listAnswer: List<String>,
    private val callback: ItemChooseCallback?
) : RecyclerView.Adapter<AdapterChoose.MyViewHolder>() {


    /**
     * Keeps the text and card views from the binding so the callback can reach them through the
     * holder it receives.
     */
    class MyViewHolder(binding: ItemReadTransChooseAlphaBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var txt_item_read_trans_choice_alpha: TextView? = binding.txtItemReadTransChoiceAlpha
        var car_item_read_trans_choice_alpha: CardView? = binding.carItemReadTransChoiceAlpha
        /**
         * Starts true for every new holder and is not changed anywhere in this adapter; its
         * current value is what the click listener reports.
         */
        var check = true

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdapterChoose.MyViewHolder {

        val binding = ItemReadTransChooseAlphaBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: AdapterChoose.MyViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {

        // An empty answer skips the assignment, so the text view keeps whatever text it already
        // had.
        if (listAnswer[position].isNotEmpty()) {
            holder.txt_item_read_trans_choice_alpha!!.text = listAnswer[position]
        }

        // Rebinding replaces the previous listener, so each tap reports the position of the latest
        // bind, e.g. a holder rebound from 0 to 3 reports 3.
        holder.itemView.setOnClickListener {
            callback?.execute(
                position,
                holder,
                holder.check,
            )
        }

    }

    override fun getItemCount(): Int {
        return listAnswer.size
    }


}
