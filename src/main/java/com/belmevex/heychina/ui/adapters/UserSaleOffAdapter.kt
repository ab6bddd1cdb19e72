/*
 * Supplies banner pages to a ViewPager from a nullable list of Top2Android entries. Each page
 * loads its image with Glide, reports when it is shown and when it is clicked through
 * positionAdsHouse, and passes a click on to homeListener with the banner's action link and name.
 * setNewData swaps the list and listener, and because getItemPosition returns POSITION_NONE, every
 * page is then rebuilt.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.belmevex.heychina.data.response_api.ads_inhouse.Top2Android
import com.belmevex.heychina.databinding.ItemPagerSaleOffBinding
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.Int2Callback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper

class UserSaleOffAdapter(
    private val context: Context,
    private var bannerList: List<Top2Android>?,
    var homeListener: HomeListener?,
    private val positionAdsHouse: Int2Callback,
) : PagerAdapter() {
    override fun getCount(): Int {
        // A null list gives zero pages.
        return bannerList?.size ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val root = ItemPagerSaleOffBinding.inflate(LayoutInflater.from(context), container, false)
        container.addView(root.root)
        // The page view is added to the container before this check, so a position outside the
        // list still gets an empty page.
        if (position < count) {
            bannerList?.get(position)?.let { banner ->
                val image = banner.image
                // An empty image string skips loading and leaves the banner view unchanged.
                if (image.isNotEmpty()) {
                    Glide.with(context)
                        .load(image)
                        .into(root.ivBanner)
                }
                root.viewBanner.setOnClickListener {
                    // A click reports code 1 with the page position. The link is read only inside
                    // the callback given to the scale animation, and a null or empty action ends
                    // the click there.
                    positionAdsHouse.execute(1, position)
                    AnimationHelper.scaleAnimation(it, object : VoidCallback {
                        override fun execute() {
                            val link = banner.action ?: return
                            if (link.isEmpty()) return
                            // homeListener is read when the click happens, so a listener set later
                            // by setNewData also applies to pages that were already built; a
                            // missing name is sent as "".
                            homeListener?.saleOffBannerClickListener(link, banner.name ?: "")
                        }

                    }, 0.98f)
                }
                // Code 0 is reported each time a page is instantiated, so a page rebuilt after
                // setNewData reports again.
                positionAdsHouse.execute(0, position)
            }
        }
        return root.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast needs the binding's root to be a RelativeLayout; any other root type would
        // throw here.
        container.removeView(`object` as RelativeLayout)
    }

    fun setNewData(bannerList: List<Top2Android>?, homeListener: HomeListener?) {
        this.bannerList = bannerList
        this.homeListener = homeListener
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged, so new banners replace the old pages.
        return POSITION_NONE
    }
}
