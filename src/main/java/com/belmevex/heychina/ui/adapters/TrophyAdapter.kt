/*
 * Shows the trophy screen as one list: position 0 is an app bar holder showing the total
 * achievement text, and each later position shows one achievement kind. The item count is the kind
 * count plus one, so a kind's index is its position minus one. setNewData replaces the kinds,
 * total and listener together and redraws every row.
 */
package com.belmevex.heychina.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.model.AchievementKindObject
import com.belmevex.heychina.databinding.ItemTrophyAchievementBinding
import com.belmevex.heychina.databinding.ItemTrophyAppBarBinding
import com.belmevex.heychina.ui.adapters.holder.TrophyAchievementHolder
import com.belmevex.heychina.ui.adapters.holder.TrophyAppBarHolder
import com.belmevex.heychina.ui.fragments.TrophyFragment

class TrophyAdapter(
    private val context: Context,
    private var kindList: List<AchievementKindObject>?,
    private var totalAchieve: String?,
    private var trophyListener: TrophyFragment.TrophyListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ordinals serve as the RecyclerView view type ids.
     */
    private enum class ViewType {
        APPBAR,
        EXERCISE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than EXERCISE builds the app bar holder.
        return when (viewType) {
            ViewType.EXERCISE.ordinal -> {
                val binding = ItemTrophyAchievementBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TrophyAchievementHolder(binding, context)
            }

            else -> {
                val binding = ItemTrophyAppBarBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The listener is passed at creation, so a listener set later by setNewData
                // reaches only holders created after that.
                TrophyAppBarHolder(binding, trophyListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= itemCount) return

        when (holder.itemViewType) {
            ViewType.EXERCISE.ordinal -> {
                (holder as TrophyAchievementHolder).achievementObject = kindList!![position - 1]
            }

            ViewType.APPBAR.ordinal -> {
                (holder as TrophyAppBarHolder).totalAchieve = totalAchieve ?: ""
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list still yields one row, the header.
        return (kindList?.size ?: 0) + 1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(
        kindList: List<AchievementKindObject>?,
        totalAchieve: String?,
        trophyListener: TrophyFragment.TrophyListener?,
    ) {
        this.kindList = kindList
        this.totalAchieve = totalAchieve
        this.trophyListener = trophyListener
        this.notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ViewType.APPBAR.ordinal
            else -> ViewType.EXERCISE.ordinal
        }
    }
}
