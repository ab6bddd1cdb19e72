/*
 * Shows one achievement category: its title, a nested trophy list and a "completed/total" counter.
 * Assigning achievementObject drives everything. It sets the title and calls setTrophiesList,
 * which creates the child adapter on first use and reuses it afterwards. The layout manager is set
 * in init, before any data arrives, and a null assignment leaves the current views as they are.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belmevex.heychina.data.model.AchievementKindObject
import com.belmevex.heychina.data.model.TrophyJSONObject
import com.belmevex.heychina.databinding.ItemTrophyAchievementBinding
import com.belmevex.heychina.ui.adapters.TrophyChildAdapter

class TrophyAchievementHolder(private val binding: ItemTrophyAchievementBinding,
    private val context: Context
) :
    RecyclerView.ViewHolder(binding.root) {

    private var trophiesList: List<TrophyJSONObject>? = null
    private var adapter: TrophyChildAdapter? = null

    private fun setTrophiesList(trophiesList: List<TrophyJSONObject>?) {
        this.trophiesList = trophiesList

        when(adapter) {
            null -> {
                adapter = TrophyChildAdapter(context)
                adapter!!.setNewData(trophiesList)

                binding.rvAchieve.adapter = adapter
            }
            else-> adapter!!.setNewData(trophiesList)
        }

        // A null list clears the counter text, while an empty list shows "0/0".
        if (trophiesList != null) {
            var total = 0
            trophiesList?.forEach { trophy ->
                if (trophy.total != null && trophy.current != null) {
                    // A trophy counts as completed when total is at least 1 and no greater than
                    // current. For example, total 5 with current 7 counts, but total 0 never does;
                    // entries with a null total or current are skipped.
                    if(trophy.total in 1..trophy.current!!) {
                        total++
                    }
                }
            }
            // Two completed trophies out of four entries show "2/4".
            binding.tvAchieve.text = "$total/${trophiesList.size}"
        } else {
            binding.tvAchieve.text = ""
        }
    }

    init {
        with(binding.rvAchieve) {
            // The child list sits inside the outer scrolling list, so it does not scroll on its
            // own.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
        }
    }
    var achievementObject: AchievementKindObject? = null
        set(value) {
            field = value
            value?.let {
                binding.tvTitle.text = it.kind?: ""
                setTrophiesList(it.trophyList)
            }
        }
}
