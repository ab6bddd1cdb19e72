/*
 * Shows a pager of in-house banners unless the user is premium. setData reads the stored ads JSON,
 * takes the top2Android list, sets the pager's visibility and then assigns bannerList. The setter
 * of bannerList creates the pager adapter on first use and passes new data to it on later calls.
 */
package com.belmevex.heychina.ui.adapters.holder

import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.response_api.ads_inhouse.AdsInhouse
import com.belmevex.heychina.data.response_api.ads_inhouse.Top2Android
import com.belmevex.heychina.databinding.ItemUserSaleOffBinding
import com.belmevex.heychina.ui.adapters.UserSaleOffAdapter
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.Int2Callback
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone
import com.belmevex.heychina.utils.helper.WidgetHelper.toVisible
import com.google.gson.Gson

class UserSaleOffHolder(
    private val preferenceHelper: SharedPreferenceHelper,
    private val binding: ItemUserSaleOffBinding,
    private val homeListener: HomeListener?,
    private val positionAdsHouse: Int2Callback
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * For premium users the setter hides the pager and leaves the field and the adapter untouched,
     * which overrides the visibility setData chose.
     */
    private var bannerList: List<Top2Android>? = null
        set(banners) {
            if(preferenceHelper.isPremium) {
                binding.pagerSaleOff.toGone()
            } else {
                field = banners
                if (bannerAdapter == null) {
                    bannerAdapter =
                        UserSaleOffAdapter(
                            binding.root.context,
                            banners, homeListener,
                            positionAdsHouse
                        )
                    binding.pagerSaleOff.adapter = bannerAdapter
                } else {
                    bannerAdapter?.setNewData(banners, homeListener)
                }
            }

        }

    /**
     * Kept across binds so that later assignments reuse it through setNewData.
     */
    private var bannerAdapter: UserSaleOffAdapter? = null


    fun setData() {
        val adsInHouse: AdsInhouse? =
            if (preferenceHelper.adsInHouse!!.isNotEmpty()) {
                Gson().fromJson(
                    preferenceHelper.adsInHouse,
                    AdsInhouse::class.java
                )
            } else {
                null
            }

        val banners: List<Top2Android>? = adsInHouse?.ads?.top2Android

        // The pager is shown only for a non-empty list. An empty or missing list hides it.
        banners?.let {
            if (it.isEmpty()) {
                binding.pagerSaleOff.toGone()
            } else {
                binding.pagerSaleOff.toVisible()
            }
        } ?: run {
            binding.pagerSaleOff.toGone()
        }
        bannerList=banners
    }

}
