/*
 * Fills a RecyclerView with seven fixed sections, and each row's view type is the same as its
 * position. onCreateViewHolder picks a holder class for that type and passes it the dependencies
 * it needs. onBindViewHolder casts the holder back to the same class and calls its setData.
 * Because type and position are the same, the order of the branches in both methods sets the
 * screen layout, and the two methods must change together when a section is added or moved. Each
 * bound holder is also recorded in a map keyed by position.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.databinding.ItemTheorySaveBinding
import com.belmevex.heychina.databinding.ItemTipBinding
import com.belmevex.heychina.databinding.ItemUserAccountBinding
import com.belmevex.heychina.databinding.ItemUserProcessWeekBinding
import com.belmevex.heychina.databinding.ItemUserSaleOffBinding
import com.belmevex.heychina.databinding.ItemUserTrophiesBinding
import com.belmevex.heychina.databinding.ItemUserTrophiesGoingBinding
import com.belmevex.heychina.ui.adapters.holder.UserAccountHolder
import com.belmevex.heychina.ui.adapters.holder.UserProcessWeekHolder
import com.belmevex.heychina.ui.adapters.holder.UserSaleOffHolder
import com.belmevex.heychina.ui.adapters.holder.UserTheorySaveHolder
import com.belmevex.heychina.ui.adapters.holder.UserTipsLearnHolder
import com.belmevex.heychina.ui.adapters.holder.UserTrophiesGoingHolder
import com.belmevex.heychina.ui.adapters.holder.UserTrophiesHolder
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.Int2Callback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import kotlinx.coroutines.launch

/**
 * Each dependency goes only to some holders: pref and positionAdsHouse go only to the sale-off
 * holder, showWordCallBack only to the theory-save holder, and localDbViewModel to the theory-save
 * and account holders.
 */
class UserAdapter(
    private val localDbViewModel: LocalDbViewModel,
    private val context: Context,
    private val homeListener: HomeListener?,
    private val pref: SharedPreferenceHelper,
    private val showWordCallBack: StringCallback,
    private val lifecycleOwner: LifecycleOwner,
    private val screenWidth: Int,
    private val scrollTo: IntCallback,
    private val positionAdsHouse: Int2Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is fixed and must match the view types handled below. If it were raised to eight,
     * position 7 would reach the else branch in onCreateViewHolder but would match no branch in
     * onBindViewHolder, so it would never be bound.
     */
    override fun getItemCount(): Int {
        return 7
    }

    /**
     * Created on the first bind and keyed by adapter position. Rebinding a position overwrites the
     * earlier entry, so the map keeps the holder last bound at each position.
     */
    private var mapHolder: HashMap<Int, RecyclerView.ViewHolder>? = null

    /**
     * Every position gets its own type, so RecyclerView never reuses one section's holder for
     * another section; for example, position 3 always gets a UserTrophiesHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Type 0 has no branch of its own and falls to else, which builds UserAccountHolder, so the
     * account section is the first row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                UserSaleOffHolder(
                    pref, ItemUserSaleOffBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), homeListener, positionAdsHouse
                )
            }
            2 -> {
                UserProcessWeekHolder(
                    context,
                    ItemUserProcessWeekBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            3 -> {
                UserTrophiesHolder(
                    context,
                    ItemUserTrophiesBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), homeListener
                )
            }
            4 -> {
                UserTrophiesGoingHolder(
                    context,
                    ItemUserTrophiesGoingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), homeListener
                )
            }
            5 -> {
                UserTheorySaveHolder(
                    localDbViewModel,
                    context,
                    ItemTheorySaveBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), homeListener, showWordCallBack
                )
            }
            6 -> {
                UserTipsLearnHolder(
                    context,
                    ItemTipBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    homeListener
                )
            }
            else -> {
                UserAccountHolder(
                    context,
                    ItemUserAccountBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), homeListener, lifecycleOwner, localDbViewModel, screenWidth, scrollTo
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns early for any position past the fixed count of seven, before the map is touched.
        if (position >= this.itemCount) {
            return
        }

        // The map is created on first use, so the !! uses below are reached only after this
        // assignment.
        if (mapHolder == null) {
            mapHolder = hashMapOf()
        }

        // Switches on holder.itemViewType, which equals the position given by getItemViewType.
        // Each cast must match the class built for that type in onCreateViewHolder, or it throws
        // ClassCastException here.
        when (holder.itemViewType) {
            0 -> {
                val userAccountHolder = holder as UserAccountHolder
                userAccountHolder.setData()
                mapHolder!![position] = userAccountHolder
            }
            1 -> {
                val userSaleOffHolder = holder as UserSaleOffHolder
                userSaleOffHolder.setData()
                mapHolder!![position] = userSaleOffHolder
            }
            2 -> {
                val userProcessWeekHolder = holder as UserProcessWeekHolder
                userProcessWeekHolder.setData()
                mapHolder!![position] = userProcessWeekHolder
            }
            3 -> {
                val userTrophiesHolder = holder as UserTrophiesHolder
                userTrophiesHolder.setData()
                mapHolder!![position] = userTrophiesHolder
            }
            4 -> {
                val userTrophiesGoingHolder = holder as UserTrophiesGoingHolder
                userTrophiesGoingHolder.setData()
                mapHolder!![position] = userTrophiesGoingHolder
            }
            5 -> {
                val userTipsLearnHolder = holder as UserTheorySaveHolder
                // This section's setData runs in a coroutine on lifecycleOwner's lifecycleScope,
                // so it is cancelled if that lifecycle is destroyed. The holder may be stored in
                // the map before the coroutine has finished.
                lifecycleOwner.lifecycleScope.launch {
                    userTipsLearnHolder.setData(true, true)
                }
                mapHolder!![position] = userTipsLearnHolder
            }
            6 -> {
                val userTipsLearnHolder = holder as UserTipsLearnHolder
                userTipsLearnHolder.setData()
                mapHolder!![position] = userTipsLearnHolder
            }
        }

    }
}
