/*
 * Shows a list of Top3Android entries as related-app rows and reports taps on them. Each bind
 * pushes an entry into MyViewHolder.top3Android, whose setter loads the image with Glide and sets
 * the title, but only for entries whose action is "package". A tap on such a row first posts an
 * in-house ad click through ProductViewModel, using ids parsed from JSON kept in
 * SharedPreferenceHelper, and then hands the entry's packageX to SettingListener. newList swaps
 * the whole list and redraws every row.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ads_inhouse.AdsInhouse
import com.belmevex.heychina.data.response_api.ads_inhouse.Top3Android
import com.belmevex.heychina.databinding.ItemSettingRelatedAppsBinding
import com.belmevex.heychina.ui.viewmodels.ProductViewModel
import com.belmevex.heychina.utils.callback.SettingListener
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.gson.Gson

/**
 * arrayTop3 is a public var that may be null; getItemCount turns null into zero rows, so binding
 * never runs on a null list.
 */
class ItemRelatedAdapter(
    var arrayTop3: List<Top3Android>?,
    private val settingListener: SettingListener?,
    val context: Context,
    private val productViewModel: ProductViewModel,
) :
    RecyclerView.Adapter<ItemRelatedAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ItemSettingRelatedAppsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position < getItemCount() && arrayTop3 != null) {
            holder.top3Android = arrayTop3!![position]
        }

        // The listener reads arrayTop3 when the tap happens, not when the row was bound, so it
        // sees a list already replaced by newList.
        holder.itemView.setOnClickListener {
            // Rows whose action is not "package" do nothing on tap, and the ad click is posted
            // before the URL callback fires.
            if (arrayTop3?.get(position)?.action == "package" && arrayTop3!![position] != null) {
                postClickAdsInhouse(position)
                settingListener?.goUrl(arrayTop3!![position]!!.packageX)
            }
        }
    }

    override fun getItemCount(): Int {
        return arrayTop3?.size ?: 0
    }

    inner class MyViewHolder(private val binding: ItemSettingRelatedAppsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The setter does all the rendering; null or a non-"package" entry returns early and
         * leaves whatever the recycled view showed before.
         */
        var top3Android: Top3Android? = null
            set(value) {
                field = value
                if (top3Android == null) return

                if (field!!.action == "package") {
                    // Disk and memory caches are both turned off, so the image is fetched again on
                    // every bind, and the error drawable is shown if loading fails.
                    Glide.with(context)
                        .load(field!!.image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(ContextCompat.getDrawable(context, R.drawable.ic_honor_cun_nha_nguoi_ta))
                        .into(binding.imgRelated)
                    binding.tvRelated.text = field!!.title
                }
            }
    }

    /**
     * No diff is computed, so notifyDataSetChanged rebinds every visible row.
     */
    fun newList(arrayTop3: List<Top3Android>?) {
        this.arrayTop3 = arrayTop3
        notifyDataSetChanged()
    }

    /**
     * Stored ad JSON is read and parsed on each tap; an empty stored string or a parsed object
     * without ads returns before anything is posted.
     */
    private fun postClickAdsInhouse(position: Int) {
        val sharedPreferenceHelper = SharedPreferenceHelper(context)
        val hasAds = sharedPreferenceHelper.adsInHouse.isNotEmpty()
        val inhouse = if (hasAds) Gson().fromJson(
            sharedPreferenceHelper.adsInHouse, AdsInhouse::class.java
        ) else null
        if(inhouse?.ads == null) return

        // Sends the user id, the stored ad group and ad ids, and the fixed values 3 and 1,
        // together with the tapped entry's name.
        productViewModel.getStatePostActionAdsInHouse(
            sharedPreferenceHelper.idUser,
            inhouse.ads.adGroupId,
            inhouse.ads.adId,
            3,
            1,
            arrayTop3!![position].name,
        )
    }
}
