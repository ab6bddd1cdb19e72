/*
 * Builds the "trophies in progress" row of a home-screen list from saved achievement counters.
 * `setData` reads the stored achievement object and adds one candidate `TrophyJSONObject` for each
 * threshold that a counter has not yet reached. `getTrophyGoingAchieve` cuts the candidates to at
 * most five, taking them from the categories in turn. Assigning `trophiesList` then drives the
 * nested RecyclerView, whose adapter is created on the first assignment and reused on later ones.
 * Taps on `tvTrophyList` play a scale animation and then notify the optional `homeListener`.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.model.TrophyJSONObject
import com.belmevex.heychina.databinding.ItemUserTrophiesGoingBinding
import com.belmevex.heychina.ui.adapters.UserTrophyGoingAdapter
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * View holder for one item row. It owns an inner trophy list and its adapter, so `setData` can be
 * called again whenever the row is rebound.
 */
class UserTrophiesGoingHolder(
    private val context: Context,
    private val binding: ItemUserTrophiesGoingBinding,
    val homeListener: HomeListener?
) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    /**
     * Lazy, so the preference helper is built only when `setData` first runs, not when the holder
     * is constructed.
     */
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(
            context
        )
    }

    /**
     * The setter does the UI work, so every assignment refreshes the nested list. The list is
     * hidden when the value is null or empty.
     */
    private var trophiesList: List<TrophyJSONObject>? = null
        set(value) {
            field = value
            binding.rvTrophies.isVisible = (value?.size ?: 0) > 0
            // The adapter is created once, on the first assignment. Later assignments only push
            // new data, which keeps the RecyclerView bound to the same adapter instance.
            if (adapter == null) {
                adapter = UserTrophyGoingAdapter(context, value)
                binding.rvTrophies.apply {
                    // Turned off so the inner list does not take nested scroll gestures from the
                    // outer list it sits in.
                    isNestedScrollingEnabled = false
                    adapter = this@UserTrophiesGoingHolder.adapter
                }
            } else {
                // Safe to force-unwrap here because the other branch has already assigned
                // `adapter` on an earlier call.
                adapter!!.setNewData(value)
            }
        }

    /**
     * Starts null and is filled in by the `trophiesList` setter. Its declaration order does not
     * matter, because the setter only runs later, from `setData`.
     */
    private var adapter: UserTrophyGoingAdapter? = null

    fun setData() {
        // May be null. In that case every category falls into its `run` branch below and gets all
        // of its trophies at zero progress.
        val achievementObject = preferenceHelper.getAchievementObject()

        // Each entry is built as (id, counter value, threshold). The ids run from 1 to 30 in
        // category blocks, which `getTrophyGoingAchieve` depends on.
        val trophies = mutableListOf<TrophyJSONObject>()

        // Number of lessons completed
        achievementObject?.lessonPass?.let {
            // A trophy is added only while the counter is below its threshold, so earned trophies
            // drop out. For example, lessonPass = 15 skips ids 1 and 2 and adds ids 3, 4 and 5
            // with current 15.
            if (it < 1) trophies.add(TrophyJSONObject(1, it, 1))
            if (it < 10) trophies.add(TrophyJSONObject(2, it, 10))
            if (it < 20) trophies.add(TrophyJSONObject(3, it, 20))
            if (it < 50) trophies.add(TrophyJSONObject(4, it, 50))
            if (it < 100) trophies.add(TrophyJSONObject(5, it, 100))
        } ?: run {
            // Reached when the object or this counter is null, so every trophy in the category is
            // listed with progress 0.
            trophies.add(TrophyJSONObject(1, 0, 1))
            trophies.add(TrophyJSONObject(2, 0, 10))
            trophies.add(TrophyJSONObject(3, 0, 20))
            trophies.add(TrophyJSONObject(4, 0, 50))
            trophies.add(TrophyJSONObject(5, 0, 100))
        }

        // Number of consecutive correct answers
        achievementObject?.trueConsecutive?.let {
            if (it < 10) trophies.add(TrophyJSONObject(6, it, 10))
            if (it < 15) trophies.add(TrophyJSONObject(7, it, 15))
        } ?: run {
            trophies.add(TrophyJSONObject(6, 0, 10))
            trophies.add(TrophyJSONObject(7, 0, 15))
        }

        // Number of consecutive incorrect answers
        achievementObject?.falseConsecutive?.let {
            if (it < 10) trophies.add(TrophyJSONObject(8, it, 10))
            if (it < 15) trophies.add(TrophyJSONObject(9, it, 15))
        } ?: run {
            trophies.add(TrophyJSONObject(8, 0, 10))
            trophies.add(TrophyJSONObject(9, 0, 15))
        }

        // Login figures
        achievementObject?.login?.let {
            if (it < 7) trophies.add(TrophyJSONObject(10, it, 7))
            if (it < 14) trophies.add(TrophyJSONObject(11, it, 14))
            if (it < 30) trophies.add(TrophyJSONObject(12, it, 30))
            if (it < 60) trophies.add(TrophyJSONObject(13, it, 60))
        } ?: run {
            trophies.add(TrophyJSONObject(10, 0, 7))
            trophies.add(TrophyJSONObject(11, 0, 14))
            trophies.add(TrophyJSONObject(12, 0, 30))
            trophies.add(TrophyJSONObject(13, 0, 60))
        }

        // Number of opportunities to pass a lesson without any errors
        achievementObject?.notFalse?.let {
            if (it < 1) trophies.add(TrophyJSONObject(14, it, 1))
            if (it < 10) trophies.add(TrophyJSONObject(15, it, 10))
            if (it < 20) trophies.add(TrophyJSONObject(16, it, 20))
            if (it < 50) trophies.add(TrophyJSONObject(17, it, 50))
        } ?: run {
            trophies.add(TrophyJSONObject(14, 0, 1))
            trophies.add(TrophyJSONObject(15, 0, 10))
            trophies.add(TrophyJSONObject(16, 0, 20))
            trophies.add(TrophyJSONObject(17, 0, 50))
        }

        // Number of levels completed
        achievementObject?.overLevel?.let {
            if (it < 1) trophies.add(TrophyJSONObject(18, it, 1))
            if (it < 3) trophies.add(TrophyJSONObject(19, it, 3))
        } ?: run {
            trophies.add(TrophyJSONObject(18, 0, 1))
            trophies.add(TrophyJSONObject(19, 0, 3))
        }

        // The number of times you practiced speaking
        achievementObject?.practiceSpeak?.let {
            if (it < 1) trophies.add(TrophyJSONObject(20, it, 1))
            if (it < 3) trophies.add(TrophyJSONObject(21, it, 3))
            if (it < 7) trophies.add(TrophyJSONObject(22, it, 7))
            if (it < 14) trophies.add(TrophyJSONObject(23, it, 14))
            if (it < 21) trophies.add(TrophyJSONObject(24, it, 21))
        } ?: run {
            trophies.add(TrophyJSONObject(20, 0, 1))
            trophies.add(TrophyJSONObject(21, 0, 3))
            trophies.add(TrophyJSONObject(22, 0, 7))
            trophies.add(TrophyJSONObject(23, 0, 14))
            trophies.add(TrophyJSONObject(24, 0, 21))
        }

        // Same rule for the review counter, which covers ids 25 to 27.
        achievementObject?.review?.let {
            if (it < 1) trophies.add(TrophyJSONObject(25, it, 1))
            if (it < 7) trophies.add(TrophyJSONObject(26, it, 7))
            if (it < 14) trophies.add(TrophyJSONObject(27, it, 14))
        } ?: run {
            trophies.add(TrophyJSONObject(25, 0, 1))
            trophies.add(TrophyJSONObject(26, 0, 7))
            trophies.add(TrophyJSONObject(27, 0, 14))
        }

        // The highest exp expression over the days
        achievementObject?.expMax?.let {
            if (it < 100) trophies.add(TrophyJSONObject(28, it, 100))
            if (it < 200) trophies.add(TrophyJSONObject(29, it, 200))
            if (it < 400) trophies.add(TrophyJSONObject(30, it, 400))
        } ?: run {
            trophies.add(TrophyJSONObject(28, 0, 100))
            trophies.add(TrophyJSONObject(29, 0, 200))
            trophies.add(TrophyJSONObject(30, 0, 400))
        }

        // The trimmed list is assigned through the setter, which shows or hides and refreshes the
        // inner RecyclerView.
        trophiesList = getTrophyGoingAchieve(trophies)

    }

    /**
     * Returns at most five trophies, taking one from each category in turn and then dropping the
     * ones furthest from completion.
     */
    private fun getTrophyGoingAchieve(trophiesList: List<TrophyJSONObject>): List<TrophyJSONObject> {
        // With fewer than five candidates there is nothing to pick, so the list is returned as is.
        if (trophiesList.size < 5) {
            return trophiesList
        }

        val list = mutableListOf<TrophyJSONObject>()

        val listItem1 = mutableListOf<TrophyJSONObject>()
        val listItem2 = mutableListOf<TrophyJSONObject>()
        val listItem3 = mutableListOf<TrophyJSONObject>()
        val listItem4 = mutableListOf<TrophyJSONObject>()
        val listItem5 = mutableListOf<TrophyJSONObject>()

        // Sorts trophies into groups by id range: 1–5, 6–7, 8–9, 10–13, and 14 and above. An entry
        // with a null id is left out.
        trophiesList.forEach {
            it.id?.let { id ->
                if (id < 6) //lessonPass
                    listItem1.add(it)
                else if (id < 8) //trueConsecutive
                    listItem2.add(it)
                else if (id < 10) //falseConsecutive
                    listItem3.add(it)
                else if (id < 14) //login
                    listItem4.add(it)
                else
                    listItem5.add(it)
            }
        }

        // Take one trophy from each group in turn, login first
        while (list.size < 5) {
            // One pass of this loop adds up to five items, one from each non-empty group, in the
            // order login, lessons, correct, incorrect, rest. Because the list can grow by up to
            // five before the size check, it can end with as many as nine items. With all counters
            // at zero, the first pass alone picks ids 10, 1, 6, 8 and 14.
            when {
                listItem4.isNotEmpty() -> {
                    list.add(listItem4.first())
                    listItem4.removeFirst()
                }
            }
            when {
                listItem1.isNotEmpty() -> {
                    list.add(listItem1.first())
                    listItem1.removeFirst()
                }
            }
            when {
                listItem2.isNotEmpty() -> {
                    list.add(listItem2.first())
                    listItem2.removeFirst()
                }
            }
            when {
                listItem3.isNotEmpty() -> {
                    list.add(listItem3.first())
                    listItem3.removeFirst()
                }
            }
            when {
                listItem5.isNotEmpty() -> {
                    list.add(listItem5.first())
                    listItem5.removeFirst()
                }
            }
        }

        // Drop the trophies furthest from completion until five remain
        while (list.size > 5) {
            // Each pass finds the entry with the largest total minus current, missing values
            // counted as 0. Only a strictly larger gap replaces the one found so far, so on a tie
            // the earliest entry is removed.
            var rs = 0
            var indexRemove = 0
            for (i in list.indices) {
                val trophy = list[i]
                (trophy.total ?: 0).minus((trophy.current ?: 0)).apply {
                    // For example, id 28 at 0/100 has a gap of 100 and goes before id 1 at 0/1,
                    // which has a gap of 1. If no gap is above 0, `indexRemove` stays 0 and the
                    // first entry is removed.
                    if (this > rs) {
                        indexRemove = i
                        rs = this
                    }
                }
            }
            list.removeAt(indexRemove)
        }

        return list
    }

    /**
     * The click listener is set once per holder, not once per bind. Because `homeListener` is
     * optional, a tap without a listener only plays the animation.
     */
    init {
        binding.tvTrophyList.setOnClickListener {
            // The callback runs once the scale animation calls back, using 0.96 as the scale
            // factor.
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    homeListener?.seeMoreTrophyListener()
                }

            }, 0.96f)

        }
    }
}
