/*
 * Binds each PremiumResponse to a review card; submitList replaces the whole list and redraws
 * every row.
 */
package com.belmevex.heychina.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.PremiumResponse
import com.belmevex.heychina.databinding.ItemViewPremiumResponseBinding
import com.bumptech.glide.Glide

/**
 * User reviews on the premium screens: picture, name, stars, text and date.
 */
class PremiumResponseAdapter : RecyclerView.Adapter<PremiumResponseAdapter.ViewHolder>() {

    private var responses: List<PremiumResponse> = listOf()

    fun submitList(responses: List<PremiumResponse>) {
        this.responses = responses
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemViewPremiumResponseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = responses.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val response = responses[position]
        holder.binding.apply {
            // Gson may leave a missing key null despite the non-null types.
            tvNameUser.text = response.name ?: ""
            tvStar.text = response.star ?: ""
            tvContent.text = response.content ?: ""
            // Date and time are joined by a space, skipping whichever is null: both give "date
            // time", only one gives just that one, and neither gives empty text.
            tvTime.text = listOfNotNull(response.date, response.time).joinToString(" ")
            // The launcher icon shows while Glide loads the picture, and loading into the same
            // ImageView replaces any earlier request made for a recycled row.
            Glide.with(root.context).load(response.urlImage).placeholder(R.mipmap.ic_launcher).into(ivUser)
        }
    }

    class ViewHolder(val binding: ItemViewPremiumResponseBinding) : RecyclerView.ViewHolder(binding.root)
}
