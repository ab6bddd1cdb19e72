/*
 * Renders the premium purchase card: a carousel of three plans (yearly, lifetime, six-month) with
 * redeem, restore and close buttons, hidden once the user is premium. The constructor wires the
 * buttons and the carousel once, and refreshPackages must then be called to decide visibility and
 * fill the adapter. Each refresh rebuilds the product ids from the sale data in PreferenceHelper.
 * getDiscountPercent parses that data and applies time-window floors, and its result decides which
 * suffixed id each item carries. Picking a plan runs through the adapter callback into purchase,
 * which reports to the host through onClickPackage in bottom-sheet mode and otherwise posts
 * EventBus events.
 */
package com.belmevex.heychina.presentation.widgets.premium

import adapters.PremiumPackageAdapter
import adapters.PremiumPackageItem
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import callback.VoidCallback
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.EventPurchaseHelper
import com.belmevex.heychina.data.models.response_api.sale.SaleOffJSONObject
import com.belmevex.heychina.domain.entities.EventBusState
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import databinding.PracticeLessonItemBinding
import extensions.is1YearAiProduct
import extensions.is1YearProduct
import extensions.is6MonthAiProduct
import extensions.is6MonthProduct
import extensions.isForeverProduct
import helpers.HelpersKMM
import java.lang.reflect.Type
import java.util.Locale
import kotlin.time.Duration.Companion.days
import listeners.PackageScrollListener
import org.greenrobot.eventbus.EventBus
import utils.PreferenceHelper
import utils.ViewUtils.hide
import utils.ViewUtils.show

class PremiumPurchaseView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child during
     * construction.
     */
    private val binding =
        PracticeLessonItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val preferenceHelper: PreferenceHelper by lazy {
        PreferenceHelper(context)
    }
    private val adapter: PremiumPackageAdapter by lazy {
        PremiumPackageAdapter()
    }
    /**
     * Receives the chosen product id only when isBottomSheet is true; otherwise purchases go out
     * through EventBus.
     */
    var onClickPackage: ((productId: String) -> Unit)? = null
    var isBottomSheet: Boolean = false
    var voidCallback: VoidCallback? = null
    /**
     * Holds the last id picked in the carousel; it starts as the base lifetime id, and
     * refreshPackages does not reset it.
     */
    var productIdChoose: String = "com.belmevex.heychina.premium.lifetime"
    /**
     * Caches the itemView state so refreshPackages calls hide or show only when the premium state
     * changes.
     */
    private var viewVisible: Boolean = true
    init {
        // Wraps the string in <u> and parses it as HTML so the redeem text shows underlined.
        binding.tvSlogan.text = HtmlCompat.fromHtml(
            "<u>${context.getString(R.string.redeem_a_code)}</u>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.btnConfirm.setOnClickListener { }

        binding.btnRedeemCode.hide()
        // With hidePurchaseOptions set, redeem and restore stay hidden and get no click handlers;
        // otherwise redeem is shown, and restore is shown and wired only when the device language
        // code is "vi".
        if (HelpersKMM.hidePurchaseOptions) {
            binding.btnRedeemCode.hide()
            binding.btnRestore.hide()
        } else {
            binding.btnRedeemCode.show()
            if (Locale.getDefault().language == "vi") {
                binding.btnRestore.show()
                binding.btnRestore.setOnClickListener {
                    EventBus.getDefault().post(EventBusState.RESTORE_BUY)
                }
            }
            binding.btnRedeemCode.setOnClickListener {
                EventBus.getDefault().post(EventBusState.INPUT_REDEEM_CODE)
            }
        }

        // Closing is left to the host through voidCallback; nothing happens if it is unset.
        binding.btnClose.setOnClickListener {
            voidCallback?.execute()
        }

        binding.rmvPremiumPack.adapter = adapter
        // Carousel items scale between 0.9 and 1.05 around their bottom centre, so the focused
        // plan is drawn slightly larger than its neighbours.
        binding.rmvPremiumPack.setItemTransformer(
            ScaleTransformer.Builder()
                .setMaxScale(1.05f)
                .setMinScale(0.9f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.BOTTOM)
                .build()
        )
    }

    private fun purchase(productId: String) {
        if (!isBottomSheet) {
            // The sale counts as ended only when an end time is stored (non-zero) and already
            // past; getCurrentTime is compared in seconds here, while the notify time is kept in
            // milliseconds, hence the * 1000.
            val isSaleEnded = preferenceHelper.getSaleEndTime() != 0L &&
                preferenceHelper.getSaleEndTime() < preferenceHelper.getCurrentTime()
            // Limits the sale reminder to once per day: with a current time of 1000 s the notify
            // time becomes 1,000,000 + 86,400,000 ms, so no new reminder is posted before then.
            if (preferenceHelper.getSaleNotifyTime() < preferenceHelper.getCurrentTime() * 1000 && isSaleEnded) {
                preferenceHelper.setSaleNotifyTime(
                    preferenceHelper.getCurrentTime() * 1000 + 1.days.inWholeMilliseconds
                )
                EventBus.getDefault().post(EventBusState.SETUP_PUSH_NOTIFICATION_SALE)
            }
            // Posted on every non-bottom-sheet purchase, whether or not the reminder fired.
            EventBus.getDefault().post(
                EventPurchaseHelper(EventPurchaseHelper.StateChange.PURCHASE, productId)
            )
        } else {
            onClickPackage?.invoke(productId)
        }
    }

    /**
     * Returns 0 when there is no sale, the JSON fails to parse, the list is empty, or no entry
     * names the plan.
     */
    fun getDiscountPercent(productId: String): Int {
        val sale = preferenceHelper.getSale()?.getSaleAndroid() ?: return 0
        if (sale.isEmpty()) return 0

        // Seconds since the stored notify time; hourLeft holds from 1 to 86,400 seconds after it,
        // e.g. notify at 5000 s and now 5600 s gives 600, which is in range.
        val timeEnd = preferenceHelper.getCurrentTime() - (preferenceHelper.getSaleNotifyTime() / 1000)
        val hourLeft = timeEnd in 1..1.days.inWholeSeconds
        val isPreUser = preferenceHelper.getCurrentTime() < preferenceHelper.getSaleEndTime()

        val listType: Type = object : TypeToken<List<SaleOffJSONObject.PercentSale>>() {}.type
        var listPercentSale: List<SaleOffJSONObject.PercentSale>? = null

        try {
            listPercentSale =
                Gson().fromJson<List<SaleOffJSONObject.PercentSale>>(
                    sale,
                    listType
                )
        } catch (e: JsonSyntaxException) {

        }

        // A JsonSyntaxException leaves the list null, so that case also ends here with 0.
        if (listPercentSale.isNullOrEmpty()) return 0

        var discount = 0

        // Lifetime compares the name as stored, without lowercasing, and scans every entry, so the
        // last match wins; an unparsable percent keeps the earlier value.
        if (productId.isForeverProduct()) {
            for (i in listPercentSale.indices) {
                if (listPercentSale[i].getPremium().equals("preforevermonths")) {
                    try {
                        discount = listPercentSale[i].getPercent()?.toInt() ?: 0
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
            }
            // Inside either time window the lifetime discount is at least 60: a stored 40 gives
            // 60, and a stored 70 stays 70.
            return if (isPreUser || hourLeft) {
                maxOf(discount, 60)
            } else {
                discount
            }
        } else if (productId.is6MonthProduct()) {
            // Only the AI six-month plan gets a floor (50 inside the window); the plain plan
            // returns the stored percent. The first matching entry returns, and an unparsable
            // percent gives 0.
            val saleText = when {
                productId.is6MonthAiProduct() -> "pre6months_ai"
                else -> "pre6months"
            }
            for (i in listPercentSale.indices) {
                if (listPercentSale[i].getPremium()?.lowercase() == saleText) {
                    return try {
                        if (saleText == "pre6months_ai" && (isPreUser || hourLeft)) {
                            maxOf(listPercentSale[i].getPercent()?.toInt() ?: 0, 50)
                        } else {
                            listPercentSale[i].getPercent()?.toInt() ?: 0
                        }
                    } catch (e: NumberFormatException) {
                        0
                    }
                }
            }
        } else if (productId.is1YearProduct()) {
            // Works like the six-month case, with the AI yearly floor at 60: a stored 30 inside
            // the window gives 60.
            val saleText = when {
                productId.is1YearAiProduct() -> "pre12months_ai"
                else -> "pre12months"
            }
            for (i in listPercentSale.indices) {
                if (listPercentSale[i].getPremium()?.lowercase() == saleText) {
                    return try {
                        if (saleText == "pre12months_ai" && (isPreUser || hourLeft)) {
                            maxOf(listPercentSale[i].getPercent()?.toInt() ?: 0, 60)
                        } else {
                            listPercentSale[i].getPercent()?.toInt() ?: 0
                        }
                    } catch (e: NumberFormatException) {
                        0
                    }
                }
            }
        }

        // Reached when the id fits none of the plan checks or no entry names its plan.
        return 0
    }

    /**
     * Premium users only get the card hidden; non-premium users get it shown, the selection
     * callback set and the three items rebuilt.
     */
    fun refreshPackages() {
        val vipAppLevel = preferenceHelper.isPremium()
        if (vipAppLevel) {
            if (viewVisible) {
                viewVisible = false
                binding.itemView.hide()
            }
            return
        }

        if (!viewVisible) {
            viewVisible = true
            binding.itemView.show()
        }

        // Selecting a plan both records it in productIdChoose and starts the purchase at once.
        adapter.onItemSelected = { productId, _ ->
            productIdChoose = productId
            purchase(productId)
        }
        try {
            adapter.onBindItem = { _, _, _, _ -> }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }

        val discountYear =
            getDiscountPercent("com.belmevex.heychina.premium.yearly")
        // A discount is appended to the base id, so 40 gives "com.belmevex.heychina.premium.yearly40".
        // The discounted id is used only if it still passes the plan check; otherwise the base id
        // is used.
        val yearProductId =
            if (discountYear > 0 && "com.belmevex.heychina.premium.yearly${discountYear}".is1YearProduct()) {
                "com.belmevex.heychina.premium.yearly${discountYear}"
            } else "com.belmevex.heychina.premium.yearly"

        val discount6Months =
            getDiscountPercent("com.belmevex.heychina.premium.every6months")
        val product6MonthsId =
            if (discount6Months > 0 && "com.belmevex.heychina.premium.every6months${discount6Months}".is6MonthProduct()) {
                "com.belmevex.heychina.premium.every6months${discount6Months}"
            } else "com.belmevex.heychina.premium.every6months"

        val discountForever =
            getDiscountPercent("com.belmevex.heychina.premium.lifetime")
        val productPremiumLifeTimeId =
            if (discountForever > 0 && "com.belmevex.heychina.premium.lifetime${discountForever}".isForeverProduct()) {
                "com.belmevex.heychina.premium.lifetime${discountForever}"
            } else "com.belmevex.heychina.premium.lifetime"

        // The lifetime plan sits in the middle, at index 1, and is the item marked selected.
        adapter.items = listOf(
            PremiumPackageItem(yearProductId),
            PremiumPackageItem(productPremiumLifeTimeId).apply {
                isSelected = true
            },
            PremiumPackageItem(product6MonthsId)
        )

        binding.rmvPremiumPack.h0(1)
        binding.rmvPremiumPack.addScrollStateChangeListener(PackageScrollListener(this))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
