/*
 * Shows one purchasable subscription package as a selectable card with its label, price, discount
 * badge and a detail line. Setting productId picks the package label, and a later call to
 * updateDisplay reads price data for that id from PreferenceHelper and fills in the rest, so
 * productId must be set first. A tap on the card reports the id and whether it is a lifetime
 * package to purchaseClickListener, while setSelect swaps the selection marker's background. A
 * lazily created PreferenceHelper supplies the price string, the numeric price and the currency
 * symbol.
 */
package com.belmevex.heychina.presentation.widgets.premium

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.belmevex.heychina.R
import databinding.PlatinumPackageItemBinding
import listener.PurchaseClickListener
import parser.LessonTagParser
import utils.AppUtils
import utils.PreferenceHelper

@SuppressLint("ViewConstructor")
class PlatinumPackageItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val binding: PlatinumPackageItemBinding
    /**
     * Only the label is updated here; price, discount and detail text stay stale until
     * updateDisplay runs again.
     */
    var productId: String = ""
        set(value) {
            field = value
            // If the id matches none of the three package kinds, the label keeps whatever text it
            // had before.
            when {
                LessonTagParser.isLifetime(value) -> binding.labelText.text = context.getString(R.string.lifetime_package)
                LessonTagParser.isSemiAnnual(value) -> binding.labelText.text = context.getString(R.string.semi_annual)
                LessonTagParser.isAnnual(value) -> binding.labelText.text = context.getString(R.string.annual)
            }
        }

    private val preferenceHelper by lazy { PreferenceHelper(context) }

    init {
        binding = PlatinumPackageItemBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        // The lambda reads productId and the listener at click time, so both can be assigned after
        // construction; with no listener the tap does nothing.
        binding.packageCard.setOnClickListener {
            purchaseClickListener?.onPurchaseClick(productId, LessonTagParser.isLifetime(productId))
        }
    }

    var purchaseClickListener: PurchaseClickListener? = null

    @SuppressLint("SetTextI18n")
    fun updateDisplay() {
        // The same discount drives three things: the badge text, the lifetime savings figure and
        // whether the badge is shown.
        val discount = LessonTagParser.getDiscountPercent(productId)
        val priceString = preferenceHelper.getPriceString(productId)
        binding.priceText.text = priceString
        binding.discountText.text = context.getString(R.string.discount_percent, "$discount%")

        val priceValue = preferenceHelper.getPriceValue(productId)
        val detailText = binding.detailText
        when {
            LessonTagParser.isLifetime(productId) -> {
                // This is the undiscounted price minus the paid price, so it requires discount
                // below 100; for example a price of 80 with discount 20 gives 80 * 100 / 80 - 80 =
                // 20.
                var realPriceValue = priceValue * 100 / (100 - discount) - priceValue
                // Scale very large amounts down before formatting
                val yearPriceDiv = realPriceValue / 1000000
                // Values of 10,000,000,000 and up are cut to thousands, e.g. 25,000,000,000 gives
                // 25,000,000,000 / 1,000,000,000 * 1000 = 25,000; values from 1,000,000,000 up to
                // that bound become value / 1,000,000, e.g. 2,500,000,000 gives 2500.
                if (yearPriceDiv > 9999) {
                    realPriceValue = realPriceValue / 1000000000 * 1000
                } else if (yearPriceDiv > 999) {
                    realPriceValue = yearPriceDiv
                }
                // With this currency symbol the number is shown with the symbol after it; any
                // other symbol goes in front and only when the formatted number is longer than
                // four characters.
                val tempPriceString = if (preferenceHelper.getCurrencySymbol() == "\u20ab") {
                    "${AppUtils.formatNumber(realPriceValue)} \u20ab"
                } else {
                    // A formatted value of up to four characters is shown bare, with no symbol; a
                    // longer one loses its last four characters, so "1,234,567" prints as the
                    // symbol followed by "1,23".
                    if (AppUtils.formatNumber(realPriceValue).length <= 4) {
                        AppUtils.formatNumber(realPriceValue)
                    } else {
                        "${preferenceHelper.getCurrencySymbol()} ${
                            AppUtils.formatNumber(realPriceValue).substring(
                                0,
                                AppUtils.formatNumber(realPriceValue).length - 4
                            )
                        }"
                    }
                }
                detailText.text = String.format(context.getString(R.string.save_per_discount), tempPriceString)
            }

            LessonTagParser.isSemiAnnual(productId) -> {
                // The semi-annual price is spread over six months for the per-month line, then
                // scaled and formatted exactly as in the lifetime branch.
                var yearPrice = priceValue / 6
                // Scale very large amounts down before formatting
                val yearPriceDiv = yearPrice / 1000000
                if (yearPriceDiv > 9999) {
                    yearPrice = yearPrice / 1000000000 * 1000
                } else if (yearPriceDiv > 999) {
                    yearPrice = yearPriceDiv
                }
                val tempPriceString = if (preferenceHelper.getCurrencySymbol() == "\u20ab") {
                    "${AppUtils.formatNumber(yearPrice)} \u20ab"
                } else {
                    if (AppUtils.formatNumber(yearPrice).length <= 4) {
                        AppUtils.formatNumber(yearPrice)
                    } else {
                        "${preferenceHelper.getCurrencySymbol()} ${
                            AppUtils.formatNumber(yearPrice).substring(
                                0,
                                AppUtils.formatNumber(yearPrice).length - 4
                            )
                        }"
                    }
                }
                detailText.text = String.format(context.getString(R.string.desc_per_month), tempPriceString)
            }

            LessonTagParser.isAnnual(productId) -> {
                // The annual price is divided by twelve for the per-month line; the scaling and
                // symbol rules match the other two branches.
                var yearPrice = priceValue / 12
                // Scale very large amounts down before formatting
                val yearPriceDiv = yearPrice / 1000000
                if (yearPriceDiv > 9999) {
                    yearPrice = yearPrice / 1000000000 * 1000
                } else if (yearPriceDiv > 999) {
                    yearPrice = yearPriceDiv
                }
                val tempPriceString = if (preferenceHelper.getCurrencySymbol() == "\u20ab") {
                    "${AppUtils.formatNumber(yearPrice)} \u20ab"
                } else {
                    if (AppUtils.formatNumber(yearPrice).length <= 4) {
                        AppUtils.formatNumber(yearPrice)
                    } else {
                        "${preferenceHelper.getCurrencySymbol()} ${
                            AppUtils.formatNumber(yearPrice).substring(
                                0,
                                AppUtils.formatNumber(yearPrice).length - 4
                            )
                        }"
                    }
                }
                detailText.text = String.format(context.getString(R.string.desc_per_month), tempPriceString)
            }
        }

        if (discount == 0) {
            // Hiding is queued with post, so the badge disappears only after the view's pending
            // work runs rather than right away.
            binding.discountText.post {
                binding.discountText.visibility = View.GONE
            }
        } else {
            binding.discountText.isVisible = true
            // Padding is removed only when a discount is shown; the zero-discount path does not
            // touch it.
            binding.contentLayout.setPadding(0, 0, 0, 0)
        }
    }

    fun setSelect(select: Boolean) {
        // Only the marker's background drawable changes; selection state is kept by the caller,
        // not by this view.
        binding.selectIcon.setBackgroundResource(if (select) R.drawable.bg_blue_origin_circle_button else R.drawable.bg_light_blue_circle_button)
    }
}
