/*
 * Shows a list of trophies, each row with an icon found by name among the app's drawable resources
 * and a title, both taken from the trophy id through AppHelper. A null list counts as zero rows.
 * setNewData replaces the list and redraws every row. Binding happens in the holder's trophyObject
 * setter, so a trophy with a null id leaves the row's earlier icon and title in place.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.model.TrophyJSONObject
import com.belmevex.heychina.databinding.ItemUserTrophyBinding
import com.belmevex.heychina.utils.helper.AppHelper

class UserTrophyAdapter(
    private val context: Context,
    private var trophiesList: List<TrophyJSONObject>?
) : RecyclerView.Adapter<UserTrophyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding: ItemUserTrophyBinding = ItemUserTrophyBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < itemCount) {
            // getItemCount returns 0 for a null list, so a bind only reaches this line when the
            // list is non-null, and the !! holds.
            holder.trophyObject = trophiesList!![position]
        }
    }

    override fun getItemCount(): Int {
        return if (trophiesList != null) trophiesList!!.size else 0
    }

    fun setNewData(trophiesList: List<TrophyJSONObject>?) {
        this.trophiesList = trophiesList
        // Every row is invalidated and rebound, with no per-item change animations.
        notifyDataSetChanged()
    }

    inner class ViewHolder constructor(private val binding: ItemUserTrophyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var trophyObject: TrophyJSONObject? = null
            set(trophyObject) {
                field = trophyObject
                trophyObject?.let {
                    it.id?.let { id ->
                        val icTrophyDrawable =
                            AppHelper.getTrophyImage(id)
                        // An empty name skips the resource lookup, and the image view keeps its
                        // previous picture.
                        if (icTrophyDrawable.isNotEmpty()) {
                            // The drawable is looked up by its name string at run time, not
                            // through a compiled R reference.
                            val drawableId = context.resources.getIdentifier(
                                icTrophyDrawable,
                                "drawable",
                                context.packageName
                            )
                            binding.ivTrophy.setImageResource(drawableId)
                        }

                        binding.tvTrophy.text =
                            AppHelper.getTrophyTitle(context, id, true)
                    }
                }
            }
    }
}
