/*
 * Shows trophies still in progress, each row with a named drawable icon, a title and a second text
 * line, all taken from the trophy id through AppHelper, plus a percentage progress bar built from
 * the trophy's current and total counts. A null list counts as zero rows, and setNewData swaps the
 * list and rebinds every row. Binding is done in the holder's trophyObject setter, and a null id
 * leaves the earlier row contents unchanged.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.TrophyJSONObject
import com.belmevex.heychina.databinding.ItemUserTrophyGoingBinding
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper

class UserTrophyGoingAdapter(
    private val context: Context,
    private var trophiesList: List<TrophyJSONObject>?
) : RecyclerView.Adapter<UserTrophyGoingAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding: ItemUserTrophyGoingBinding = ItemUserTrophyGoingBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < itemCount) {
            // Because getItemCount is 0 for a null list, this index is only reached with a
            // non-null list.
            holder.trophyObject = trophiesList!![position]
        }
    }

    override fun getItemCount(): Int {
        return if (trophiesList != null) trophiesList!!.size else 0
    }

    fun setNewData(trophiesList: List<TrophyJSONObject>?) {
        this.trophiesList = trophiesList
        notifyDataSetChanged()
    }

    inner class ViewHolder constructor(private val binding: ItemUserTrophyGoingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The progress background does not depend on the trophy, so it is built once when the
         * holder is created, not on every bind.
         */
        init {
            binding.viewProgress.background = DrawableHelper
                .rectangle(context, R.color.colorGreen_4, 8F)
        }

        var trophyObject: TrophyJSONObject? = null
            set(trophyObject) {
                field = trophyObject
                trophyObject?.let {
                    it.id?.let { id ->
                        val icTrophyDrawable =
                            AppHelper.getTrophyImage(id)
                        // An empty drawable name skips the lookup, so the icon from an earlier
                        // bind stays.
                        if (icTrophyDrawable.isNotEmpty()) {
                            val drawableId = context.resources.getIdentifier(
                                icTrophyDrawable,
                                "drawable",
                                context.packageName
                            )
                            binding.ivTrophy.setImageResource(drawableId)
                        }

                        binding.tvTrophy.text = AppHelper.getTrophyTitle(context, id, true)
                        // The same helper is called with false to fill the content line under the
                        // title.
                        binding.tvContent.text = AppHelper.getTrophyTitle(context, id, false)

                        // Missing counts are treated as 0.
                        val total = trophyObject.total ?: 0
                        val current = trophyObject.current ?: 0
                        // Multiplying before dividing keeps integer precision: current 3 and total
                        // 8 give 300 / 8 = 37, while 3 / 8 * 100 would give 0. A total of 0 shows
                        // 0 and avoids division by zero.
                        binding.pbProgress.progress = if (total > 0) {
                            (100 * current / total)
                        } else 0
                    }
                }
            }
    }
}
