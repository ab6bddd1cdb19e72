/*
 * Renders the premium purchase panel and turns taps into EventBus events. The two package items
 * report clicks through purchaseClickListener to triggerPurchase, which marks the chosen item, may
 * schedule a sale push notification and posts a PURCHASE event. The restore link posts a RESTORE
 * event. A remote-config callback decides whether the payment-report link and the Vietnamese-only
 * bank button appear. The host must call updateView to hide the panel for premium users, or to
 * show it and refresh both items.
 */
package com.belmevex.heychina.ui.widgets.premium

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.EventPurchaseHelper
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.ItemViewPremiumPurchaseBinding
import com.belmevex.heychina.utils.callback.HomeListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.firebase.FirebaseRemoteConfig
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import kotlin.time.Duration.Companion.days
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class PremiumPurchaseView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Decides what the continue-learning link does: false asks homeListener to switch tabs, true
     * runs voidCallback instead.
     */
    var isBottomSheet = false
    var homeListener : HomeListener? = null
    var voidCallback : VoidCallback? = null

    private val binding = ItemViewPremiumPurchaseBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * One listener is shared by both package items, but it is attached only in the non-premium
     * branch of updateView, not in init.
     */
    private val purchaseClickListener = object : PremiumPackageItemView.PurchaseClickListener {
        override fun execute(skuType: String, percentSale: Int) {
            triggerPurchase(skuType, percentSale)
        }
    }

    /**
     * Set to true at the end of init because the inflated panel starts visible, so the first
     * updateView for a premium user really hides it.
     */
    private var isShowView: Boolean = false
    private val preferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    init {
        binding.apply {
            tvRestore.text = HtmlCompat.fromHtml("<u>"+context.getString(R.string.restore_payment)+"</u>", HtmlCompat.FROM_HTML_MODE_COMPACT)
            btnRestore.setOnClickListener {
                AnimationHelper.scaleAnimation(it,
                    object : VoidCallback{
                        override fun execute() {
                            EventBus.getDefault().post(EventPurchaseHelper(EventPurchaseHelper.StateChange.RESTORE))
                        }
                    },
                    0.96f
                )
            }

            // Stays hidden until the remote-config callback runs, and only that callback can make
            // it visible again.
            WidgetHelper.toGone(tvReportPayment)

            FirebaseRemoteConfig().getConfigIsHidePayment {
                if(it){
                    WidgetHelper.toGone(tvReportPayment)
                    WidgetHelper.toGone(binding.btnBank)
                }
                else {
                    WidgetHelper.toVisible(tvReportPayment)
                    // The bank button is shown only when the default locale is Vietnamese. It buys
                    // whichever package is selected and falls back to lifetime whenever the
                    // six-month item is not selected.
                    if(Locale.getDefault().language == "vi"){
                        WidgetHelper.toVisible(binding.btnBank)
                        binding.btnBank.setOnClickListener {
                            AnimationHelper.scaleAnimation(it,
                                object : VoidCallback{
                                    override fun execute() {
                                        if(item6months.isSelect) {
                                            triggerPurchase("com.belmevex.heychina.premium.every6months", item6months.percentSale)
                                        }
                                        else {
                                            triggerPurchase("com.belmevex.heychina.premium.lifetime", itemForever.percentSale)
                                        }
                                    }
                                })
                        }
                    }

                    tvReportPayment.setOnClickListener{
                        homeListener?.supportListener()
                    }
                }
            }

            tvContinueLearning.setOnClickListener{
                if(!isBottomSheet){
                    homeListener?.selectTabListener(2, 0)
                }
                else {
                    voidCallback?.execute()
                }
            }

            // Lifetime starts selected, so the bank button buys lifetime if no item has been
            // tapped.
            itemForever.skuType = "com.belmevex.heychina.premium.lifetime"
            itemForever.isSelect = true
            item6months.skuType = "com.belmevex.heychina.premium.every6months"
        }

        isShowView = true
    }

    fun updateView() {
        if (preferenceHelper.isPremium()) {
            if (isShowView)  {
                isShowView = false
                WidgetHelper.toGone(binding.itemView)
            }
        } else {
            if (isShowView.not()) {
                isShowView = true
                WidgetHelper.toVisible(binding.itemView)
            }
            // Listeners are reassigned and items refreshed on every non-premium call, not only
            // when the visibility changes.
            binding.apply {
                itemForever.purchaseClickListener = purchaseClickListener
                itemForever.updateView()
                item6months.purchaseClickListener = purchaseClickListener
                item6months.updateView()
            }
        }
    }

    private fun triggerPurchase(skuType: String, percentSale: Int) {
        binding.apply {
            // For the two known SKUs exactly one item ends up selected; any other SKU deselects
            // both.
            itemForever.isSelect = skuType == "com.belmevex.heychina.premium.lifetime"
            item6months.isSelect  = skuType == "com.belmevex.heychina.premium.every6months"
        }

        // True only when a first-install sale time is stored and already lies before the server
        // time. A stored 0 counts as none and blocks the notification.
        val isFirstInstallApp = preferenceHelper.getTimeSaleWhenFirstInstall() != 0L && (preferenceHelper.getTimeSaleWhenFirstInstall() < preferenceHelper.getTimeServer())
        // Server time is in seconds, the push timestamp in milliseconds
        if (preferenceHelper.getTimeStampPushNotify() < preferenceHelper.getTimeServer() * 1000L && isFirstInstallApp) {
            // Moves the next allowed time one day ahead, so the sale notification is set up at
            // most once per day of server time. Example: server time 1,000,000 s stores
            // 1,000,000,000 + 86,400,000 = 1,086,400,000 ms, and calls before server time
            // 1,086,400 s skip this block.
            preferenceHelper.setTimeStampPushNotify(preferenceHelper.getTimeServer() * 1000L + 1.days.inWholeMilliseconds)
            EventBus.getDefault().post(EventBusState.SETUP_PUSH_NOTIFICATION_SALE)
        }
        // Posted on every call, whether or not the notification step ran.
        EventBus.getDefault().post(EventPurchaseHelper(EventPurchaseHelper.StateChange.PURCHASE, skuType, percentSale))
    }
}
