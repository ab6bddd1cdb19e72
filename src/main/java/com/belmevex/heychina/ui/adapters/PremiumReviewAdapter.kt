/*
 * Supplies the fixed pages of the premium review carousel from string and drawable resources. At
 * creation it decides once whether a first-install sale is running by comparing two times stored
 * in SharedPreferenceHelper. In sale mode a sale page is added in front, and the three review
 * pages each move down one position. Nothing repeats that check, so the page count stays as first
 * decided for the adapter's life.
 */
package com.belmevex.heychina.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.ItemViewPremiumReviewBinding
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class PremiumReviewAdapter(
    private val context: Context,
    private var isSaleFirstInstall: Boolean = false
) : RecyclerView.Adapter<PremiumReviewAdapter.ViewHolder>() {

    /**
     * Must stay above the init block. Properties and init blocks run in source order, and init
     * reads this delegate, which would not yet exist if declared below it.
     */
    private val preferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    init {
        // Any value passed to the constructor is replaced here. Sale mode holds only when the
        // stored sale time is strictly later than the stored server time, so equal times mean no
        // sale.
        isSaleFirstInstall = preferenceHelper.timeSaleWhenFirstInstall > preferenceHelper.timeServer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = ItemViewPremiumReviewBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Must match the branches in onBindViewHolder: positions 0 to 3 in sale mode and 0 to 2
        // otherwise.
        return if (isSaleFirstInstall) 4 else 3
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // In sale mode each review page sits one position later. For example, position 2 shows
        // review 2 here but review 3 in the else branch.
        if (isSaleFirstInstall) {
            when(position) {
                0 -> {
                    binding.run {
                        tvTitle.text = context.getString(R.string.title_premium_sale_2)
                        tvDesc.text = context.getString(R.string.description_sale_first_install_app)
                        // The sale picture follows the app language code. "vi" and "ko" have their
                        // own drawables, and every other code falls back to popup_en.
                        ivReview.setImageResource(
                        when (preferenceHelper.languageApp) {
                            "vi" -> R.drawable.popup
                            "ko" -> R.drawable.popup_kr
                            else -> R.drawable.popup_en
                        })
                    }
                }
                1 -> {
                    binding.run {
                        tvTitle.text = context.getString(R.string.premium_review_1_title)
                        tvDesc.text = context.getString(R.string.premium_review_1_content)
                        ivReview.setImageResource(R.drawable.img_premium_1)
                    }
                }
                2 -> {
                    binding.run {
                        tvTitle.text = context.getString(R.string.premium_review_2_title)
                        tvDesc.text = context.getString(R.string.premium_review_2_content)
                        ivReview.setImageResource(R.drawable.img_premium_2)
                    }
                }
                3 -> {
                    binding.run {
                        tvTitle.text = context.getString(R.string.premium_review_3_title)
                        tvDesc.text = context.getString(R.string.premium_review_3_content)
                        ivReview.setImageResource(R.drawable.img_premium_3)
                    }
                }
            }
        } else {
            when(position) {
                0 -> {
                    binding.run {
                        tvTitle.text = context.getString(R.string.premium_review_1_title)
                        tvDesc.text = context.getString(R.string.premium_review_1_content)
                        ivReview.setImageResource(R.drawable.img_premium_1)
                    }
                }
                1 -> {
                    binding.run {
                        tvTitle.text = context.getString(R.string.premium_review_2_title)
                        tvDesc.text = context.getString(R.string.premium_review_2_content)
                        ivReview.setImageResource(R.drawable.img_premium_2)
                    }
                }
                2 -> {
                    binding.run {
                        tvTitle.text = context.getString(R.string.premium_review_3_title)
                        tvDesc.text = context.getString(R.string.premium_review_3_content)
                        ivReview.setImageResource(R.drawable.img_premium_3)
                    }
                }
            }
        }
    }

    inner class ViewHolder(val binding: ItemViewPremiumReviewBinding) : RecyclerView.ViewHolder(binding.root)

}
