/*
 * Feeds the onboarding pager one page per OnBoardingIntroduceItem, each with a title, a
 * description and a drawable looked up by name. Pages are inflated in instantiateItem and added to
 * the container by hand. Their root view is returned as the page key, which isViewFromObject
 * compares by equality and destroyItem removes.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.belmevex.heychina.data.model.OnBoardingIntroduceItem
import com.belmevex.heychina.databinding.ItemOnboardingIntroduceBinding

class OnBoardingIntroduceAdapter(
    private val context: Context,
    private val introduceList: List<OnBoardingIntroduceItem>
) : PagerAdapter() {

    override fun getCount(): Int {
        return introduceList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemOnboardingIntroduceBinding.inflate(
            LayoutInflater.from(context), container, false
        )
        container.addView(binding.root)
        if (position < count) {
            val item = introduceList[position]
            binding.run {
                tvTitle.text = item.title
                tvDes.text = item.content
                // The image is found by drawable name, and getIdentifier returns 0 when no
                // drawable has that name.
                val imageId = context.resources.getIdentifier(item.image, "drawable", context.packageName)
                ivIntroduce.setImageResource(imageId)
            }
        }
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The item layout's root must be a ConstraintLayout, or this cast throws.
        container.removeView(`object` as ConstraintLayout)
    }
}
