/*
 * Builds a trophy screen from the saved achievement record. Each entry pairs a trophy id with a
 * progress value and a threshold, and the entries are grouped under four titled categories.
 * onSetupView runs setupView once while hasInitializedRootView stays unset. setupView fills the
 * lists and passes them to setKindList, which counts finished entries into a "done/total" string
 * and then creates the RecyclerView adapter or refreshes it. The adapter receives a
 * TrophyListener, and its handleBack pops the navigation back stack. When the record is absent,
 * most progress values fall back to 0.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.AchievementKindObject
import com.belmevex.heychina.data.model.TrophyJSONObject
import com.belmevex.heychina.databinding.FragmentTrophyBinding
import com.belmevex.heychina.ui.adapters.TrophyAdapter
import com.belmevex.heychina.utils.helper.WidgetHelper
import dagger.hilt.android.AndroidEntryPoint

/**
 * With the base class named in the annotation, Hilt has this class extend Hilt_TrophyFragment,
 * which in turn extends BaseFragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class TrophyFragment : Hilt_TrophyFragment<FragmentTrophyBinding>() {
    /**
     * Gives the base fragment the inflate function used to build FragmentTrophyBinding.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentTrophyBinding =
        FragmentTrophyBinding::inflate

    /**
     * Holds the last list passed to setKindList, which may be null.
     */
    private var kindList: List<AchievementKindObject>? = null
    /**
     * Stays null until the first setKindList call, which creates the adapter; later calls reuse
     * it.
     */
    private var trophyAdapter: TrophyAdapter? = null
    /**
     * Holds "0" when there are no entries or no list, otherwise a "done/total" string such as
     * "3/40".
     */
    private var totalAchieve = "0"

    override fun onSetupView() {
        // Setup and screen tracking only run while the flag is unset, so a later call on the same
        // fragment does not rebuild the lists or log the screen again.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            setupView()
            trackerScreen("TrophyVC")
        }
    }

    /**
     * Passed to the adapter at creation and again on each refresh.
     */
    private val trophyListener =
        object : TrophyListener {
            override fun handleBack() {
                findNavController().popBackStack()
            }
        }

    private fun setupView() {
        // Stops when the fragment has no context, because requireContext and getString below would
        // throw.
        if (context == null) return

        // Top padding equal to the status bar height keeps the first row out from under the status
        // bar.
        binding.rvTrophy.setPadding(
            0,
            WidgetHelper.getStatusBarHeight(requireContext()),
            0,
            0,
        )

        // May be null. Most counters then default to 0 through the elvis operator, but the
        // timeInApp and crazyFan entries pass a possibly-null value straight through, and
        // setKindList never counts those as complete.
        val achievement = sharedPref.achievementObject
        val kindObjects: ArrayList<AchievementKindObject> = ArrayList()

        // Several entries share one counter and differ only in threshold. For example, if the
        // third argument is the threshold, a login count of 20 meets 7 and 14 but not 30 or 60.
        val trophy1Object: ArrayList<TrophyJSONObject> = ArrayList()
        trophy1Object.add(
            TrophyJSONObject(
                10,
                achievement?.login ?: 0,
                7,
            ),
        )
        trophy1Object.add(
            TrophyJSONObject(
                11,
                achievement?.login ?: 0,
                14,
            ),
        )
        trophy1Object.add(
            TrophyJSONObject(
                12,
                achievement?.login ?: 0,
                30,
            ),
        )
        trophy1Object.add(
            TrophyJSONObject(
                13,
                achievement?.login ?: 0,
                60,
            ),
        )
        trophy1Object.add(
            TrophyJSONObject(
                42,
                achievement?.timeInApp?.second,
                30,
            ),
        )
        trophy1Object.add(
            TrophyJSONObject(
                44,
                achievement?.timeInApp?.second,
                60,
            ),
        )
        trophy1Object.add(
            TrophyJSONObject(
                55,
                achievement?.crazyFan?.second,
                5,
            ),
        )
        trophy1Object.add(
            TrophyJSONObject(
                45,
                achievement?.timeInApp?.second,
                1000,
            ),
        )
        // Boolean flags become 1 or 0 against a threshold of 1, so only a true flag can finish
        // these entries.
        trophy1Object.add(
            TrophyJSONObject(
                46,
                if (achievement?.isNightOwl == true) {
                    1
                } else {
                    0
                },
                1,
            ),
        )
        trophy1Object.add(
            TrophyJSONObject(
                54,
                if (achievement?.isTheReminder == true) {
                    1
                } else {
                    0
                },
                1,
            ),
        )
        // Progress here is the size of listTrophy, so these thresholds of 10, 20 and 50 are
        // measured against how many items that list holds.
        trophy1Object.add(
            TrophyJSONObject(
                31,
                achievement?.listTrophy?.size ?: 0,
                10,
            ),
        )
        trophy1Object.add(
            TrophyJSONObject(
                32,
                achievement?.listTrophy?.size ?: 0,
                20,
            ),
        )
        trophy1Object.add(
            TrophyJSONObject(
                33,
                achievement?.listTrophy?.size ?: 0,
                50,
            ),
        )
        // Each group is closed off under a localized title before the next list starts, and groups
        // keep the order they are added in.
        kindObjects.add(
            AchievementKindObject(
                getString(R.string.continuous_learning),
                trophy1Object,
            ),
        )

        // This group tracks lesson, level, speaking, writing and review counters, each with its
        // own ladder of thresholds.
        val trophy2Object: ArrayList<TrophyJSONObject> = ArrayList()
        trophy2Object.add(
            TrophyJSONObject(
                43,
                achievement?.lessonPassPerDay ?: 0,
                5,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                1,
                achievement?.lessonPass ?: 0,
                1,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                2,
                achievement?.lessonPass ?: 0,
                10,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                3,
                achievement?.lessonPass ?: 0,
                20,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                4,
                achievement?.lessonPass ?: 0,
                50,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                5,
                achievement?.lessonPass ?: 0,
                100,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                18,
                achievement?.overLevel ?: 0,
                1,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                19,
                achievement?.overLevel ?: 0,
                3,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                20,
                achievement?.practiceSpeak ?: 0,
                1,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                21,
                achievement?.practiceSpeak ?: 0,
                3,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                22,
                achievement?.practiceSpeak ?: 0,
                7,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                23,
                achievement?.practiceSpeak ?: 0,
                14,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                24,
                achievement?.practiceSpeak ?: 0,
                21,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                47,
                achievement?.practiceWriting ?: 0,
                1,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                48,
                achievement?.practiceWriting ?: 0,
                3,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                49,
                achievement?.practiceWriting ?: 0,
                7,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                50,
                achievement?.practiceWriting ?: 0,
                14,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                25,
                achievement?.review ?: 0,
                1,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                26,
                achievement?.review ?: 0,
                7,
            ),
        )
        trophy2Object.add(
            TrophyJSONObject(
                27,
                achievement?.review ?: 0,
                14,
            ),
        )
        kindObjects.add(
            AchievementKindObject(
                getString(R.string.effort_learning),
                trophy2Object,
            ),
        )

        // This group reads the true, false and notFalse counters.
        val trophy3Object: ArrayList<TrophyJSONObject> = ArrayList()
        trophy3Object.add(
            TrophyJSONObject(
                6,
                achievement?.trueConsecutive ?: 0,
                10,
            ),
        )
        trophy3Object.add(
            TrophyJSONObject(
                7,
                achievement?.trueConsecutive ?: 0,
                15,
            ),
        )
        trophy3Object.add(
            TrophyJSONObject(
                8,
                achievement?.falseConsecutive ?: 0,
                10,
            ),
        )
        trophy3Object.add(
            TrophyJSONObject(
                9,
                achievement?.falseConsecutive ?: 0,
                15,
            ),
        )
        trophy3Object.add(
            TrophyJSONObject(
                14,
                achievement?.notFalse ?: 0,
                1,
            ),
        )
        trophy3Object.add(
            TrophyJSONObject(
                15,
                achievement?.notFalse ?: 0,
                10,
            ),
        )
        trophy3Object.add(
            TrophyJSONObject(
                16,
                achievement?.notFalse ?: 0,
                20,
            ),
        )
        trophy3Object.add(
            TrophyJSONObject(
                17,
                achievement?.notFalse ?: 0,
                50,
            ),
        )
        kindObjects.add(
            AchievementKindObject(
                getString(R.string.focus_learning),
                trophy3Object,
            ),
        )

        // This group covers experience, time-unit, premium and KOL entries.
        val trophy4Object: ArrayList<TrophyJSONObject> = ArrayList()
        trophy4Object.add(
            TrophyJSONObject(
                28,
                achievement?.expMax ?: 0,
                100,
            ),
        )
        trophy4Object.add(
            TrophyJSONObject(
                29,
                achievement?.expMax ?: 0,
                200,
            ),
        )
        // A unit value of 100 is counted the same as no value
        val timePassionUnit =
            if (achievement?.timePassionUnit == 100) {
                0
            } else {
                achievement?.timePassionUnit ?: 0
            }
        // This entry reads the raw timePassionUnit, not the adjusted local above, so a stored 100
        // is passed through as 100 here.
        trophy4Object.add(
            TrophyJSONObject(
                30,
                achievement?.timePassionUnit ?: 0,
                400,
            ),
        )
        // Entries 51 to 53 form tiers on the adjusted unit. A value of 2 gives progress 5 and 3
        // for entries 51 and 52, meeting both, but gives 0 for entry 53. A value of 0, or a stored
        // 100, meets none of them.
        trophy4Object.add(
            TrophyJSONObject(
                51,
                if (timePassionUnit <= 5 && timePassionUnit != 0) {
                    5
                } else {
                    0
                },
                5,
            ),
        )
        trophy4Object.add(
            TrophyJSONObject(
                52,
                if (timePassionUnit <= 3 && timePassionUnit != 0) {
                    3
                } else {
                    0
                },
                3,
            ),
        )
        trophy4Object.add(
            TrophyJSONObject(
                53,
                if (timePassionUnit <= 1 && timePassionUnit != 0) {
                    1
                } else {
                    0
                },
                1,
            ),
        )
        // Premium status comes from sharedPref itself rather than the achievement record, so it is
        // read even when the record is null.
        trophy4Object.add(
            TrophyJSONObject(
                56,
                if (sharedPref.isPremium) {
                    1
                } else {
                    0
                },
                1,
            ),
        )
        trophy4Object.add(
            TrophyJSONObject(
                57,
                if (achievement?.isKOL == true) {
                    1
                } else {
                    0
                },
                1,
            ),
        )
        kindObjects.add(
            AchievementKindObject(
                getString(R.string.talent_learning),
                trophy4Object,
            ),
        )

        // All four groups go through the same summary and adapter path that a later refresh would
        // use.
        setKindList(kindObjects)
    }

    /**
     * Stores the list, computes the summary string and binds the RecyclerView. Each entry in a
     * non-null trophy list counts toward the total, including entries that can never complete.
     */
    private fun setKindList(kindList: List<AchievementKindObject>?) {
        this.kindList = kindList
        if (kindList != null) {
            var total = 0
            var totalComplete = 0
            for (kind in kindList) {
                // A group with a null trophy list is skipped entirely and adds nothing to the
                // total.
                val trophyList = kind.trophyList ?: continue
                for (trophy in trophyList) {
                    // This local total shadows the running count declared above and holds only
                    // this entry's threshold.
                    val total = trophy.total
                    val current = trophy.current
                    // An entry with a null threshold or null progress is still counted in the
                    // total but is never complete.
                    if (total != null && current != null) {
                        // An entry is complete when its threshold is at least 1 and its progress
                        // is at least the threshold. For example, threshold 14 with progress 20
                        // passes, while a threshold of 0 never passes.
                        if (total in 1..current) {
                            totalComplete++
                        }
                    }
                }
                // The whole list size is added once per group after its entries have been checked.
                total += trophyList.size
            }
            // For example, with 40 entries across the groups and 3 complete, the adapter receives
            // "3/40".
            totalAchieve =
                if (total != 0) {
                    "$totalComplete/$total"
                } else {
                    "0"
                }
        } else {
            totalAchieve = "0"
        }
        // The first call creates the adapter, sets a fixed size and a vertical linear layout, and
        // attaches the adapter. Later calls hand the new list, summary and listener to setNewData
        // instead.
        if (trophyAdapter == null) {
            trophyAdapter = TrophyAdapter(requireContext(), kindList, totalAchieve, trophyListener)
            binding.rvTrophy.setHasFixedSize(true)
            binding.rvTrophy.layoutManager =
                LinearLayoutManager(requireContext())
            binding.rvTrophy.adapter = trophyAdapter
        } else {
            trophyAdapter?.setNewData(kindList, totalAchieve, trophyListener)
        }
    }

    /**
     * Intentionally empty, because all view work happens in onSetupView.
     */
    override fun onViewRender(_binding: ViewBinding) {}

    /**
     * The adapter uses this callback to ask the fragment to navigate back.
     */
    interface TrophyListener {
        fun handleBack()
    }
}
