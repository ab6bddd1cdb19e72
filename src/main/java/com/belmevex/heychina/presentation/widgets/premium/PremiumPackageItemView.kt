/*
 * Renders one purchasable premium package card with its name, store price, discount badge, a
 * per-month or savings line and a selection highlight. Setting productId labels the card.
 * updatePrice then looks up that id's price text, price value and currency symbol in
 * PreferenceHelper, so productId must be set before updatePrice is called. Clicks are forwarded to
 * purchaseClickListener with the current productId, and setSelect toggles the selected outline.
 */
package com.belmevex.heychina.presentation.widgets.premium

import databinding.PremiumPackageItemBinding
import extensions.getTimeDiscountPercent
import extensions.isBestValue
import extensions.isLifetime
import extensions.isSixMonths
import extensions.isYearly
import listeners.PurchaseListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.belmevex.heychina.R
import utils.AppUtils.format
import utils.DrawableHelper
import utils.PreferenceHelper
import utils.ViewUtils.hide

class PremiumPackageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    private val binding: PremiumPackageItemBinding
    private val preferenceHelper by lazy { PreferenceHelper(context) }
    /**
     * Only lifetime, six-month and yearly ids change the name label; any other id leaves the
     * previous text in place.
     */
    var productId = ""
        set(value) {
            field = value
            if (value.isLifetime()) {
                binding.tvName.text = context.getString(R.string.one_time_purchase)
            } else if (value.isSixMonths()) {
                binding.tvName.text = context.getString(R.string._6_months)
            } else if (value.isYearly()) {
                binding.tvName.text = context.getString(R.string.yearly)
            }
        }
    var purchaseClickListener: PurchaseListener? = null

    init {
        binding = PremiumPackageItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The fill colour of the selected layout depends on the stored platinum flag at creation
        // time.
        binding.layoutSelected.background = DrawableHelper.createBackground(
            context, if (preferenceHelper.isPlatinum()) R.color.colorWhite100 else R.color.colorWhite, R.color.colorOrange, 1f, 12f
        )
        binding.viewBorder.background = DrawableHelper.createStrokeBackground(
            context, R.color.colorOrange, 2f, 12f
        )
        // productId is read at click time, so the value reported is whatever was assigned last.
        binding.cardPackage.setOnClickListener { purchaseClickListener?.onPurchaseClick(productId) }
        // The width comes from a stored preference and is 0 when it was never saved.
        binding.root.layoutParams.width =
            preferenceHelper.sharedPreferences.getInt("PREMIUM_PACKAGE_ITEM_WIDTH", 0)
    }

    /**
     * Builds every price label from the current productId; each of the three package kinds picks
     * its own badge icon and per-month or savings figure.
     */
    fun updatePrice() {
        val percentSale = productId.getTimeDiscountPercent()
        val priceRaw = preferenceHelper.getPriceText(productId)
        binding.tvPrice.text = priceRaw
        // A zero discount hides the badge views, but the text below is still set, giving -0%.
        if (percentSale == 0) {
            binding.viewPercent.hide()
            binding.tvPercent.hide()
        }
        binding.tvPercent.text = "-$percentSale%"
        val price = preferenceHelper.getPriceMicros(productId)
        // Example: price 60,000,000 with 40 percent off gives 60,000,000 × 100 / 60 − 60,000,000 =
        // 40,000,000 saved.
        if (productId.isLifetime()) {
            binding.viewPercent.setImageResource(R.drawable.ic_best_value)
            // Amount saved compared to the undiscounted price
            var priceDivAsDiscount = (price * 100 / (100 - percentSale) - price)
            // Values above 9999 after dividing by 1,000,000 are cut to whole thousands
            // (12,345,000,000 becomes 12000). Values above 999 are divided by 1,000,000
            // (1,500,000,000 becomes 1500). Smaller values stay unscaled.
            if (priceDivAsDiscount / (1000 * 1000) > 9999) {
                priceDivAsDiscount = priceDivAsDiscount / (1000 * 1000 * 1000) * 1000
            } else if (priceDivAsDiscount / (1000 * 1000) > 999) {
                priceDivAsDiscount /= 1000 * 1000
            }
            // With the dong symbol, the number is followed by ₫. Otherwise, formatted text of at
            // most four characters is shown alone, and longer text gets the currency symbol in
            // front and loses its last four characters.
            binding.tvPricePerMonth.text =
                String.format(
                    context.getString(R.string.for_999_per_month_long),
                    if (preferenceHelper.getCurrencySymbol() == "₫") "${priceDivAsDiscount.format()} ₫"
                    else if (priceDivAsDiscount.format().length <= 4) priceDivAsDiscount.format()
                    else "${preferenceHelper.getCurrencySymbol()} ${
                        priceDivAsDiscount.format().substring(0, priceDivAsDiscount.format().length - 4)
                    }"
                )
        } else if (productId.isSixMonths()) {
            // Per-month price over six months, e.g. 60,000,000 gives 10,000,000, followed by the
            // same scaling and formatting as the lifetime case.
            var priceDivAsDiscount = (price / 6)
            if (priceDivAsDiscount / (1000 * 1000) > 9999) {
                priceDivAsDiscount = priceDivAsDiscount / (1000 * 1000 * 1000) * 1000
            } else if (priceDivAsDiscount / (1000 * 1000) > 999) {
                priceDivAsDiscount /= 1000 * 1000
            }
            binding.tvPricePerMonth.text =
                String.format(
                    context.getString(R.string.for_999_per_month),
                    if (preferenceHelper.getCurrencySymbol() == "₫") "${priceDivAsDiscount.format()} ₫"
                    else if (priceDivAsDiscount.format().length <= 4) priceDivAsDiscount.format()
                    else "${preferenceHelper.getCurrencySymbol()} ${
                        priceDivAsDiscount.format().substring(0, priceDivAsDiscount.format().length - 4)
                    }"
                )
            binding.viewPercent.setImageResource(R.drawable.ic_sparkle)
        } else if (productId.isYearly()) {
            // Yearly packages flagged as best value share the lifetime badge; the rest use the
            // sparkle icon.
            if (productId.isBestValue()) binding.viewPercent.setImageResource(R.drawable.ic_best_value)
            else binding.viewPercent.setImageResource(R.drawable.ic_sparkle)
            // Per-month price over twelve months, scaled and formatted as above.
            var priceDivAsDiscount = (price / 12)
            if (priceDivAsDiscount / (1000 * 1000) > 9999) {
                priceDivAsDiscount = priceDivAsDiscount / (1000 * 1000 * 1000) * 1000
            } else if (priceDivAsDiscount / (1000 * 1000) > 999) {
                priceDivAsDiscount /= 1000 * 1000
            }
            binding.tvPricePerMonth.text =
                String.format(
                    context.getString(R.string.for_999_per_month),
                    if (preferenceHelper.getCurrencySymbol() == "₫") "${priceDivAsDiscount.format()} ₫"
                    else if (priceDivAsDiscount.format().length <= 4) priceDivAsDiscount.format()
                    else "${preferenceHelper.getCurrencySymbol()} ${
                        priceDivAsDiscount.format().substring(0, priceDivAsDiscount.format().length - 4)
                    }"
                )
        }
    }

    /**
     * Shows or removes the selected outline, and GONE also frees its layout space.
     */
    fun setSelect(value: Boolean) {
        binding.layoutSelected.visibility = if (value) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
