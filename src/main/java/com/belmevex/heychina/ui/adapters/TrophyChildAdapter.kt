/*
 * Binds each trophy to a card by turning its id into a title, a description and a drawable name
 * through AppHelper, and its current and total counts into the earned state, the lock and the
 * progress bar. setNewData takes null as an empty list and redraws every row.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.model.TrophyJSONObject
import com.belmevex.heychina.databinding.ItemTrophyChildBinding
import com.belmevex.heychina.utils.helper.AppHelper

/**
 * The trophies of one achievement kind: picture, name, description and progress; a trophy not
 * yet earned shows the lock and its current/total.
 */
class TrophyChildAdapter(private val context: Context) : RecyclerView.Adapter<TrophyChildAdapter.ViewHolder>() {

    private var trophiesList: List<TrophyJSONObject> = listOf()

    fun setNewData(trophiesList: List<TrophyJSONObject>?) {
        this.trophiesList = trophiesList ?: listOf()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemTrophyChildBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = trophiesList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val trophy = trophiesList[position]
        // Missing fields count as 0, so a trophy without a total is never earned and shows no bar;
        // current 5 of total 3 is earned, while 2 of 3 shows the lock and a bar at 2.
        val id = trophy.id ?: 0
        val current = trophy.current ?: 0
        val total = trophy.total ?: 0
        // Earned once current reaches a total of at least 1, as the achievement count reads it.
        val isDone = total in 1..current
        holder.binding.apply {
            tvTrophy.text = AppHelper.getTrophyTitle(context, id, true)
            tvContent.text = AppHelper.getTrophyTitle(context, id, false)
            // getIdentifier returns 0 when no drawable has that name; the image view then keeps
            // whatever it showed before.
            val image = context.resources.getIdentifier(AppHelper.getTrophyImage(id), "drawable", context.packageName)
            if (image != 0) ivTrophy.setImageDrawable(ContextCompat.getDrawable(context, image))
            ivTrophy.alpha = if (isDone) 1f else 0.4f
            viewLock.visibility = if (isDone) View.GONE else View.VISIBLE
            viewProgress.visibility = if (isDone || total == 0) View.GONE else View.VISIBLE
            pbProgress.max = total
            // Capped at total so a count beyond it, e.g. 7 of 5, fills the bar instead of going
            // past max.
            pbProgress.progress = current.coerceAtMost(total)
        }
    }

    class ViewHolder(val binding: ItemTrophyChildBinding) : RecyclerView.ViewHolder(binding.root)
}
