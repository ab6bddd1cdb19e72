/*
 * Shows achievement trophies grouped by kind, with an overall progress fraction. setupViews
 * launches a coroutine that loads the kinds from the activity-scoped LevelViewModel and passes
 * them to showTrophies. showTrophies works out the progress text, then builds a TrophyAdapter on
 * its first successful call or updates the existing one on later calls. Setup also clears the
 * IS_SHOW_BADGE_ACHIEVEMENT preference flag.
 */
package com.belmevex.heychina.presentation.fragments

import adapters.TrophyAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.TrophyBinding
import com.belmevex.heychina.domain.entities.AchievementKindObject
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.presentation.viewmodels.LevelViewModel
import com.belmevex.heychina.presentation.viewmodels.UserViewModel
import fragmentsupport.BaseBindingFragment
import fragmentsupport.TrophyAdapterListener
import fragmentsupport.TrophyBindingInflater
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import utils.ViewUtils

class TrophyFragment : BaseBindingFragment<TrophyBinding>() {

    /**
     * activityViewModels shares one instance with the host activity; viewModels on the next line
     * gives this fragment its own UserViewModel, which is passed into the adapter.
     */
    private val levelViewModel: LevelViewModel by activityViewModels()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Null until the coroutine in setupViews delivers the loaded list.
     */
    var trophies: List<AchievementKindObject>? = null
    var trophyAdapter: TrophyAdapter? = null
    /**
     * Either "0" or "achieved/total", as computed in showTrophies.
     */
    var progressText: String = "0"
    val trophyListener = TrophyAdapterListener(this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> TrophyBinding {
        return TrophyBindingInflater
    }

    companion object {
        const val TROPHY_REQUEST_CODE = 0
    }

    private fun showTrophies(list: ArrayList<AchievementKindObject>?) {
        trophies = list
        var progress = "0"
        if (list != null) {
            var total = 0
            var achievedCount = 0
            for (kind in list) {
                // A kind with a null trophyList is skipped whole and adds nothing to total.
                val trophyList = kind.trophyList ?: continue
                for (trophy in trophyList) {
                    // A trophy with a null request or achieved value is never counted as achieved,
                    // yet it still counts toward total through trophyList.size. For example, three
                    // trophies with (5,7), (0,0) and (3,null) give "1/3".
                    val request = trophy.request ?: continue
                    val achieved = trophy.achieved ?: continue
                    // a trophy counts once its request is reached
                    if (1 <= request && request <= achieved) {
                        achievedCount++
                    }
                }
                total += trophyList.size
            }
            // When total is 0 (null list, empty list, or only empty or null kinds), the text stays
            // "0" instead of "0/0".
            if (total != 0) {
                progress = "$achievedCount/$total"
            }
        }
        progressText = progress
        val adapter = trophyAdapter
        // The first call creates the adapter only if the binding is available; otherwise
        // trophyAdapter stays null and the next call tries again.
        if (adapter == null) {
            if (isBindingAvailable()) {
                trophyAdapter = TrophyAdapter(s0(), userViewModel, list, progressText, trophyListener)
                val recyclerView = binding.rvTrophy
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = LinearLayoutManager(s0())
                recyclerView.adapter = trophyAdapter
            }
        } else {
            // The existing adapter gets the new list, text and listener in place. The identity
            // check below re-attaches it only when the RecyclerView holds another adapter or none.
            adapter.items = list
            adapter.progressText = progressText
            adapter.listener = trophyListener
            adapter.d()
            if (isBindingAvailable() && binding.rvTrophy.adapter !== adapter) {
                val recyclerView = binding.rvTrophy
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = LinearLayoutManager(s0())
                recyclerView.adapter = adapter
            }
        }
    }

    override fun setupViews() {
        if (J() != null) {
            binding.rvTrophy.setPadding(0, ViewUtils.getStatusBarHeight(s0()), 0, 0)

            // The coroutine uses the fragment's lifecycle rather than the view's, so it may finish
            // when no binding exists; showTrophies checks isBindingAvailable for that case.
            val trophies = ArrayList<AchievementKindObject>()
            lifecycle.coroutineScope.launch {
                trophies.addAll(levelViewModel.getAchievementKinds())
                showTrophies(trophies)
            }

            // apply() writes the cleared flag asynchronously and does not wait for the write.
            preferenceHelper.preferences.edit().putBoolean("IS_SHOW_BADGE_ACHIEVEMENT", false).apply()
        }

        // Both tracking calls run even when the view branch above was skipped.
        trackController("TrophyVC")
        trackScreen(null, "TrophyScr_Show")
    }

    override fun c0() {
        EventBus.getDefault().post(EventBusState.SHOW_ADS_INTERVAL)
        super.c0()
    }
}
