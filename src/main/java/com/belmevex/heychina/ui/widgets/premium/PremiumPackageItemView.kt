/*
 * A custom FrameLayout card that shows one premium package: its name, its discounted price, a sale
 * badge and either a "save" or a "per month" message, and it forwards purchase taps to a listener.
 * Setting skuType picks the label. updateView must run after that, because it reads prices for
 * that SKU, works out the sale percent and stores it in percentSale, which the click handler later
 * passes on. getPercentSaleValue parses the sale list JSON kept in preferences with Gson, and for
 * the lifetime SKU it applies fixed percents based on server time.
 */
package com.belmevex.heychina.ui.widgets.premium

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.sale.SaleOffJSONObject
import com.belmevex.heychina.databinding.ItemViewPremiumPackageBinding
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PremiumPackageItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Receives the current skuType together with the percentSale stored by the most recent
     * updateView call.
     */
    interface PurchaseClickListener {
        fun execute(skuType: String, percentSale: Int)
    }

    private val binding =
        ItemViewPremiumPackageBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays 0 until updateView runs, and the click handler passes whatever value it holds at tap
     * time.
     */
    var percentSale = 0
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    var purchaseClickListener: PurchaseClickListener? = null
    /**
     * Only toggles the visibility of the selection frame; nothing else changes.
     */
    var isSelect = false
        set(value) {
            field = value
            if (value) {
                binding.viewChoose.visibility = View.VISIBLE
            } else {
                binding.viewChoose.visibility = View.GONE
            }
        }
    /**
     * Only the two known SKU strings set a label, so any other value leaves the previous
     * tvPackageName text in place.
     */
    var skuType = ""
        set(value) {
            field = value
            if (skuType == "com.belmevex.heychina.premium.lifetime") {
                binding.tvPackageName.text = context.getString(R.string.lifetime)
            } else if (skuType == "com.belmevex.heychina.premium.every6months") {
                binding.tvPackageName.text = context.getString(R.string.premium_6_months)
            }
        }

    init {
        // The night-mode flag is read once at construction, so a later mode switch does not
        // recolor this frame.
        binding.viewChoose.background = DrawableHelper.rectangle(
            context,
            if (preferenceHelper.isNightMode) R.color.colorBackgroundChild_Night
            else R.color.colorBackgroundChild_Day,
            R.color.colorPrimary, 1f, 12f
        )
        binding.viewChooseChild.background =
            DrawableHelper.rectangle(context, R.color.colorPrimary, 2f, 12f)

        // The listener runs from the scale animation's callback, so skuType and percentSale are
        // read when the animation calls back, not at the moment of the tap.
        binding.viewPurchase.setOnClickListener {
            AnimationHelper.scaleAnimation(binding.itemView, object : VoidCallback {
                override fun execute() {
                    purchaseClickListener?.execute(skuType, percentSale)
                }
            }, 0.96f)
        }
    }

    fun updateView() {
        val percentSale = getPercentSaleValue()
        val skuPrice = preferenceHelper.getSkuPrice(skuType, percentSale)
        binding.tvPrice.text = skuPrice
        this.percentSale = percentSale

        // With no sale both badge views are hidden, but the percent text is still set below.
        if (percentSale == 0) {
            WidgetHelper.toGone(binding.viewPercent)
            WidgetHelper.toGone(binding.tvPercent)
        }
        binding.tvPercent.text = "-$percentSale%"

        val priceLong = preferenceHelper.getSkuPriceLong(skuType, percentSale)
        if (skuType == "com.belmevex.heychina.premium.lifetime") {
            binding.viewPercent.setImageResource(R.drawable.img_percent_sale_best_choice)
            // Recovers the undiscounted price from the discounted one with integer division; for
            // example, priceLong 400 at 60% gives 400*100/40 = 1000, so 600 is saved.
            val priceToSave = (priceLong * 100 / (100 - percentSale)) - priceLong

            // Scale large amounts down for display
            val price = priceToSave / 1_000_000
            // Amounts of a million or more are shrunk before display; for example, priceToSave
            // 5,000,000,000 gives price 5000, which is over 999, so 5000 is shown. Amounts below
            // one billion (price 999 or less) are shown unchanged.
            if (price > 9999) {
                priceToSave / 1_000_000_000 * 1000
            } else if (price > 999) {
                price
            } else {
                priceToSave
            }.let { priceSave ->
                val text = if (preferenceHelper.skuCurrency == "₫") {
                    "${AppHelper.addDotPrice(priceSave)} ₫"
                } else if (AppHelper.addDotPrice(priceSave).length > 4) {
                    // For currencies other than dong, the last four characters of the formatted
                    // amount are dropped and the currency symbol is prefixed. A formatted amount
                    // of four characters or fewer is shown bare, with no symbol.
                    preferenceHelper.skuCurrency + " " +
                            AppHelper.addDotPrice(priceSave)
                                .substring(0, AppHelper.addDotPrice(priceSave).length - 4)
                } else {
                    AppHelper.addDotPrice(priceSave)
                }
                binding.tvMessage.text = String.format(context.getString(R.string.save_), text)
            }
        } else {
            // Scale large amounts down for display
            priceLong.div(6).let { price ->
                val result = price / 1_000_000
                if (result > 9999) {
                    price / 1_000_000_000 * 1000
                } else if (result > 999) {
                    result
                } else {
                    price
                }
            }.let { priceSave ->
                val text = if (preferenceHelper.skuCurrency == "₫") {
                    "${AppHelper.addDotPrice(priceSave)} ₫"
                } else if (AppHelper.addDotPrice(priceSave).length > 4) {
                    preferenceHelper.skuCurrency + " " +
                            AppHelper.addDotPrice(priceSave)
                                .substring(0, AppHelper.addDotPrice(priceSave).length - 4)
                } else {
                    AppHelper.addDotPrice(priceSave)
                }
                binding.tvMessage.text = String.format(context.getString(R.string.month_), text)
            }
            binding.viewPercent.setImageResource(R.drawable.img_percent_sale)
        }
    }

    private fun getPercentSaleValue(): Int {
        // Tinh % cho sale
        preferenceHelper.saleOffObject.let { saleOffObject ->
            val saleList = saleOffObject?.saleAndroid
            if (saleList == null) {
                return 0
            } else if (saleList.isEmpty()) {
                return 0
            }
            // True when the server time is later than the push timestamp, divided by 1000, by at
            // most one day of seconds (86400); a difference of zero or less fails.
            val timeStampWithinOneDay = preferenceHelper.timeServer -
                    preferenceHelper.timeStampPushNotify / 1000 <=
                    1.toDuration(DurationUnit.DAYS).inWholeSeconds &&
                    preferenceHelper.timeServer -
                    preferenceHelper.timeStampPushNotify / 1000 > 0
            // True while the server time is still before the cutoff stored at first install.
            val timeToShowFirstSale =
                preferenceHelper.timeServer < preferenceHelper.timeSaleWhenFirstInstall
            val type = object : TypeToken<List<SaleOffJSONObject.PercentSale?>?>() {}.type
            // Malformed JSON yields null and therefore a 0 percent instead of an exception.
            val data: List<SaleOffJSONObject.PercentSale?>? = try {
                Gson().fromJson<List<SaleOffJSONObject.PercentSale?>>(saleList, type)
            } catch (_: JsonSyntaxException) {
                null
            }
            if (data.isNullOrEmpty()) return 0

            // Each SKU returns the percent of the first matching entry. A non-numeric percent
            // gives 0, and no match falls through to the final return.
            when (skuType) {
                "com.belmevex.heychina.premium.every6months" -> {
                    data.forEach {
                        if (it?.premium == "pre6months") {
                            try {
                                return it.percent?.toInt() ?: 0
                            } catch (_: NumberFormatException) {
                                return 0
                            }
                        }
                    }
                }

                "com.belmevex.heychina.premium.lifetime" -> {
                    // The first-install window wins over the push window (60 before 70), and both
                    // override any percent in the server list.
                    if (timeToShowFirstSale) return 60
                    if (timeStampWithinOneDay) return 70
                    data.forEach {
                        if (it?.premium == "preforevermonths") {
                            try {
                                return it.percent?.toInt() ?: 0
                            } catch (_: NumberFormatException) {
                                return 0
                            }
                        }
                    }
                }

                else -> return 0
            }
        }
        // Reached when no list entry matches the current SKU.
        return 0
    }
}
