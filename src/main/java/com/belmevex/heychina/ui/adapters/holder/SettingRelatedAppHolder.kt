/*
 * Shows a settings row listing in-house promoted apps that are not yet installed on the device.
 * setData reads a JSON string from shared preferences and parses it with Gson. It keeps only
 * entries whose action is "package" and whose package is not installed. It then creates the nested
 * adapter on the first bind, or pushes the filtered list into the existing one, and hides the
 * whole row when nothing is left.
 */
package com.belmevex.heychina.ui.adapters.holder

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belmevex.heychina.data.response_api.ads_inhouse.AdsInhouse
import com.belmevex.heychina.data.response_api.ads_inhouse.Top3Android
import com.belmevex.heychina.databinding.ItemMoreRelatedAppBinding
import com.belmevex.heychina.ui.adapters.ItemRelatedAdapter
import com.belmevex.heychina.ui.viewmodels.ProductViewModel
import com.belmevex.heychina.utils.callback.SettingListener
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.gson.Gson

import dagger.hilt.android.internal.managers.ViewComponentManager

class SettingRelatedAppHolder(
    private val binding: ItemMoreRelatedAppBinding,
    private val moreListener: SettingListener?,
    private val productViewModel: ProductViewModel
) : RecyclerView.ViewHolder(binding.root) {
    private var adapter: ItemRelatedAdapter? = null

    fun setData(context: Context) {
        val sharedPreference = SharedPreferenceHelper(context)

        val adsInhouse =
            when {
                // An empty stored string gives null, so the loop below adds nothing and the row
                // ends up hidden.
                sharedPreference.adsInHouse.isNotEmpty() -> Gson().fromJson(
                    sharedPreference.adsInHouse,
                    AdsInhouse::class.java
                )
                else -> null
            }
        val filterList = ArrayList<Top3Android>()
        adsInhouse?.ads?.top3Android?.forEach {
            // Entries with any other action are dropped and never listed.
            if (it.action == "package") {
                // Hilt wraps fragment contexts; unwrap to reach the hosting activity
                val baseContext = if (context is ViewComponentManager.FragmentContextWrapper) {
                    context.baseContext
                } else {
                    context
                }
                if (!AppHelper.isAppInstalled(baseContext as Activity, it.packageX)) {
                    filterList.add(it)
                }
            }
        }


        when (val adapter = adapter) {
            null -> {
                this.adapter = ItemRelatedAdapter(filterList, moreListener, context, productViewModel)
                binding.rvRelatedApp.apply {
                    setHasFixedSize(true)
                    this.adapter = this@SettingRelatedAppHolder.adapter
                }
            }
            else -> adapter.newList(filterList)
        }

        // Visibility follows the filtered count. For example, if all three advertised apps are
        // already installed, the list is empty and the row is GONE.
        if (filterList.size == 0) {
            binding.layoutRelatedApp.visibility = View.GONE
        } else {
            binding.layoutRelatedApp.visibility = View.VISIBLE
        }
    }
}
