/*
 * Shows up to two non-favourite tips, with a link that tells the home listener to show more.
 * setData parses the full tip list from preferences, filters and trims it, and builds a new
 * TipsLearningAdapter. The favourite callback toggles one tip, saves the whole parsed list back as
 * JSON and passes listTip and pos to adapter.notifyPosition. The callback relies on setData having
 * run first, because it uses listTip, listObjectTip and adapter.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.TipJSONObject
import com.belmevex.heychina.databinding.ItemTipBinding
import com.belmevex.heychina.ui.adapters.TipsLearningAdapter
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.TipsLearningCallBack
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.recyclerview.widget.RecyclerView

class UserTipsLearnHolder(
    private val context: Context,
    private val binding: ItemTipBinding, val homeListener: HomeListener?
) : RecyclerView.ViewHolder(binding.root) {

    private val preferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    private var listTip :List<TipJSONObject>? = null

    private var listObjectTip: MutableList<TipJSONObject> = mutableListOf()


    private var adapter: TipsLearningAdapter? = null

    init {
        with(binding.recyclerTips) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }

        binding.tvMoreTips.setOnClickListener { view -> onMoreTipsClick(view) }
    }

    private fun onMoreTipsClick(view: View) {
        // The home listener is notified only after the 0.96 scale animation finishes.
        AnimationHelper.scaleAnimation(view, object : VoidCallback {
            override fun execute() {
                homeListener?.seeMoreTipsListener()
            }
        }, 0.96f)
    }

    fun setData() {
        listObjectTip=Gson().fromJson(
            preferenceHelper.tips,
            object : TypeToken<List<TipJSONObject?>?>() {}.type
        )
        val list = listObjectTip.filter {
            // A null isFavorite counts as not favourite. Elvis binds tighter than ==, so tips
            // marked true are dropped.
            it.isFavorite ?: false == false
        }.toMutableList()
        // With tips [fav, a, b, c], this keeps [a, b].
        listTip = if(list.size>2) list.subList(0,2) else list
        adapter = TipsLearningAdapter(
            listTip!!,
            tipsLearningCallBack,
            preferenceHelper.languageApp
        )
        binding.recyclerTips.adapter = adapter
    }

    // listTip holds the same tip objects as listObjectTip, so updating them also updates the saved list
    private val tipsLearningCallBack =
        object : TipsLearningCallBack {
            override fun execute(pos: Int, isFavorite: Boolean?, viewHolder: TipsLearningAdapter.MyViewHolder) {
                if (isFavorite ?: false) {
                    // pos indexes listTip, the shown slice, not the full saved list.
                    listTip?.get(pos)?.isFavorite = false
                    viewHolder?.favorite?.setImageResource(R.drawable.ic_favorite_2)

                } else {
                    listTip?.get(pos)?.isFavorite = true
                    viewHolder?.favorite?.setImageResource(R.drawable.ic_favorite)
                }
                // The full list is saved, not just the two shown tips, so tips that are not on
                // screen keep their state.
                preferenceHelper.tips = Gson().toJson(listObjectTip)
                adapter!!.notifyPosition(listTip!!, pos)
            }
        }
}
