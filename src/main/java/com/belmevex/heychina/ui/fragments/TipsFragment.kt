/*
 * Shows a list of tips stored as JSON in shared preferences, with favourites moved to the top and
 * header text giving the tip count and favourite count. onSetupView runs initUI once, which styles
 * the header and list and then calls setData to parse, reorder and attach the adapter. Tapping a
 * favourite icon calls tipsLearningCallBack, which flips that tip's flag, reorders the list, saves
 * it back as JSON and passes the new list to the adapter.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.TipJSONObject
import com.belmevex.heychina.databinding.FragmentTipsBinding
import com.belmevex.heychina.ui.adapters.TipsLearningAdapter
import com.belmevex.heychina.utils.callback.TipsLearningCallBack
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class TipsFragment : Hilt_TipsFragment<FragmentTipsBinding>() {

    /**
     * Kept in display order, since the callback looks up the tapped tip by adapter position in
     * this list.
     */
    var listTipObject: List<TipJSONObject> = mutableListOf()
    private var adapter: TipsLearningAdapter? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentTipsBinding =
        FragmentTipsBinding::inflate

    override fun onSetupView() {
        // Only the first call runs initUI; later calls leave the existing views and adapter as
        // they are.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUI()
        }
    }

    override fun onViewRender(_binding: ViewBinding) {

    }

    private fun initUI() {
        // Returns early when there is no context, because the requireContext calls below would
        // throw.
        if (context == null) return
        binding.root.setPadding(0, WidgetHelper.getStatusBarHeight(requireContext()), 0, 0)
        binding.cardTitle.background = requireContext().getDrawable(R.drawable.ic_asset)
        binding.cardNumber.background = requireContext().getDrawable(R.drawable.bg_button_green_18_light)
        binding.cardFavorite.background = requireContext().getDrawable(R.drawable.bg_button_orange_18)
        binding.recyclerTips.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }
        binding.btnBack.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    findNavController().popBackStack()
                }
            }, 0.96f)
        }
        setData()
    }

    fun setData() {
        val type = object : TypeToken<List<TipJSONObject>>() {}.type
        listTipObject = Gson().fromJson(sharedPref.tips, type)
        binding.txtNumberTips.text =
            listTipObject.size.toString() + " " + requireContext().getString(
                R.string.new_tips
            )
        binding.txtNumberLike.text =
            requireContext().getString(R.string.favorite) + " " + countFavorite(listTipObject)
        binding.ivAvatar.setImageResource(R.mipmap.ic_launcher_round)
        // Favorites first, then the rest
        val newList: MutableList<TipJSONObject> = mutableListOf()
        // The two passes keep each group's order: [A(null), B(true), C(false), D(true)] becomes
        // [B, D, A, C].
        for (item in listTipObject) {
            if (item.isFavorite == true) {
                newList.add(item)
            }
        }
        for (item in listTipObject) {
            if (item.isFavorite == false || item.isFavorite == null) {
                newList.add(item)
            }
        }
        listTipObject = newList
        adapter = TipsLearningAdapter(
            listTipObject,
            tipsLearningCallBack,
            sharedPref.languageApp
        )
        binding.recyclerTips.adapter = adapter
    }

    /**
     * Counts only tips whose flag is exactly true; null and false are not counted.
     */
    private fun countFavorite(list: List<TipJSONObject>): Int {
        var cnt = 0
        for (i in list) {
            if (i.isFavorite == true) {
                cnt++
            }
        }
        return cnt
    }

    private val tipsLearningCallBack: TipsLearningCallBack = object : TipsLearningCallBack {
        override fun execute(pos: Int, isFavorite: Boolean?, viewholder: TipsLearningAdapter.MyViewHolder) {
            // A null flag falls into the else branch, so tapping a tip that was never marked makes
            // it a favourite.
            if (isFavorite == true) {
                listTipObject.get(pos).isFavorite = false
                viewholder?.favorite?.setImageResource(R.drawable.ic_favorite_2)
            } else {
                listTipObject.get(pos).isFavorite = true
                viewholder?.favorite?.setImageResource(R.drawable.ic_favorite)
            }
            // The count is recomputed from the whole list after the flag changes.
            binding.txtNumberLike.text = "${requireContext().getString(R.string.favorite)} ${countFavorite(listTipObject)}"
            // After the toggle the list is sorted again, so the tapped tip changes place:
            // favouriting C in [B(true), A, C] gives [B, C, A].
            val newList: MutableList<TipJSONObject> = mutableListOf()
            for (item in listTipObject) {
                if (item.isFavorite == true) {
                    newList.add(item)
                }
            }
            for (item in listTipObject) {
                if (item.isFavorite == false || item.isFavorite == null) {
                    newList.add(item)
                }
            }
            listTipObject = newList
            // The whole list is saved in the order shown, favourites first, so the next opening
            // keeps it.
            sharedPref.tips = Gson().toJson(listTipObject)
            // The adapter gets the same reordered list, so the next position reported by a tap
            // still points at the right tip in listTipObject.
            adapter!!.setNewList(listTipObject)
        }
    }
}
