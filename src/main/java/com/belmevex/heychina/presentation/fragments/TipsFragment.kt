/*
 * Shows the tips saved on the device. setupViews reads the JSON string stored under the "TIPS"
 * preference and parses it with Gson into TipJSONObject items. It fills the two header counters,
 * moves favorites ahead of the rest, and gives that list to a TipsAdapter on the RecyclerView.
 * Favorite toggles and scrolling go to FavoriteToggleListener and TipsScrollListener, both built
 * with this fragment. c0 posts SHOW_ADS_INTERVAL to EventBus before calling super.
 */
package com.belmevex.heychina.presentation.fragments

import adapters.TipsAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.TipsBinding
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.domain.entities.TipJSONObject
import com.google.gson.Gson
import fragmentsupport.BindingFragment
import fragmentsupport.TipListTypeToken
import fragmentsupport.TipsBindingInflater
import listeners.FavoriteToggleListener
import listeners.ViewClickListener
import org.greenrobot.eventbus.EventBus
import scrolling.TipsScrollListener
import utils.ViewUtils

class TipsFragment : BindingFragment<TipsBinding>() {

    /**
     * Holds the parsed tips, then the reordered list that setupViews builds, so after setup it
     * matches the adapter's order.
     */
    var tips: List<TipJSONObject> = ArrayList()
    lateinit var tipsAdapter: TipsAdapter

    val favoriteListener = FavoriteToggleListener(1, this)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> TipsBinding {
        return TipsBindingInflater
    }

    companion object {
        /**
         * Counts only tips whose isFavorite is exactly true; false and null both count as not
         * favorite, so [true, null, false] gives 1.
         */
        fun List<TipJSONObject>.numberFavorite(): Int {
            return this.count { it.isFavorite == true }
        }

        const val TIPS_REQUEST_CODE = 0
    }

    override fun setupViews() {
        if (J() != null) {
            binding.run {
                root.setPadding(0, ViewUtils.getStatusBarHeight(s0()), 0, 0)
                layoutContainer.background = s0().getDrawable(2131165752)
                layoutTips.background = s0().getDrawable(2131165326)
                layoutHeader.background = s0().getDrawable(2131165330)

                rvTips.setHasFixedSize(true)
                rvTips.layoutManager = LinearLayoutManager(J())
                rvTips.isNestedScrollingEnabled = false

                btnBack.setOnClickListener(ViewClickListener(28, this@TipsFragment))

                val gson = Gson()
                // When the parse yields null, the elvis fallback leaves an empty list, so both
                // counters show 0 and the adapter gets no rows.
                tips = gson.fromJson<List<TipJSONObject>?>(
                    preferenceHelper.preferences.getString("TIPS", "") ?: "",
                    TipListTypeToken().type
                ) ?: ArrayList()
                tvTipCount.text = "${tips.size} ${s0().getString(2131952260)}"
                // Counted before the reorder, which moves tips but never adds or drops any, so the
                // number stays correct.
                tvFavoriteCount.text = s0().getString(2131951979).plus(" ").plus(tips.numberFavorite())
                imgIcon.setImageResource(2131689476)

                // favorites first, then the rest
                var sort = ArrayList<TipJSONObject>()
                // Each pass keeps the original relative order, and every tip lands in exactly one
                // pass: [A(null), B(true), C(false), D(true)] becomes [B, D, A, C].
                tips.forEach { tip -> if (tip.isFavorite == true) sort.add(tip) }
                tips.forEach { tip -> if (tip.isFavorite == false || tip.isFavorite == null) sort.add(tip) }
                tips = sort

                // The adapter gets the same sort instance that tips now refers to, so both refer
                // to one list.
                tipsAdapter =
                    TipsAdapter(sort, favoriteListener, preferenceHelper.userId)
                rvTips.adapter = tipsAdapter
                rvTips.h(TipsScrollListener(3, this@TipsFragment))
            }
        }
        // Recorded even when the view branch above was skipped.
        trackScreen(null, "TipsScr_Show")
    }

    override fun c0() {
        // The event is posted before super.c0() runs.
        EventBus.getDefault().post(EventBusState.SHOW_ADS_INTERVAL)
        super.c0()
    }

}
