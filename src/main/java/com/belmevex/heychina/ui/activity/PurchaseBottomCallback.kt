/*
 * Handles the choice made in a purchase bottom sheet. A choice of 1 starts a Google Play Billing
 * purchase for the lifetime or six-month package named by skuType, and any other value opens a
 * report-payment sheet with support options. Each purchase first queries purchase history
 * asynchronously, so the billing flow starts inside the billing client's callback while the
 * tracking event is sent right away. A skuType that matches neither package id does nothing for
 * choice 1.
 */
package com.belmevex.heychina.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.dialog.BottomSheetReportPaymentDialog
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.AppHelper

class PurchaseBottomCallback(private val skuType: String,
                             private val activity: MainActivity,
                             private val skuDetailsInApp: SkuDetails?,
                             private val skuDetailsSubs: SkuDetails?,
                             private val percentSale: Int
) : IntCallback {
    override fun execute(i: Int) {
        if (i == 1) {
            if (skuType == "com.belmevex.heychina.premium.lifetime") {
                // The lifetime flow is launched only when the history query succeeds and no in-app
                // purchase was ever recorded; with any earlier purchase, or a failed query,
                // nothing is launched.
                activity.billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP) { b, h ->
                    if (b.responseCode == BillingClient.BillingResponseCode.OK
                            && (h == null || h.isEmpty())) {
                        val flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsInApp!!)
                                .build()
                        activity.billingClient.launchBillingFlow(activity, flowParams)
                    }
                }
                activity.trackerEvent("PURCHASE", "Purchase Premium Lifetime")
            } else if (skuType == "com.belmevex.heychina.premium.every6months") {
                activity.billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { b, h ->
                    if (b.responseCode == BillingClient.BillingResponseCode.OK) {
                        // If there is some subscription history, current purchases are checked
                        // first; with no history, a new purchase flow starts straight away, and a
                        // failed history query launches nothing.
                        if (h != null && h.isNotEmpty()) {
                            // Reuse an active subscription for this sku before starting a new purchase
                            activity.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { r, p ->
                                if (r.responseCode == BillingClient.BillingResponseCode.OK) {
                                    // The match compares only the first sku of each purchase with
                                    // the subscription sku; a matching purchase goes to
                                    // handlePurchase instead of a new purchase.
                                    p.find { pp -> pp.skus[0] == skuDetailsSubs?.sku }?.let {
                                        activity.handlePurchase(it)
                                    } ?: run {
                                        val flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsSubs!!)
                                                .build()
                                        activity.billingClient.launchBillingFlow(activity, flowParams)
                                    }
                                }
                            }
                        } else {
                            val flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetailsSubs!!)
                                    .build()
                            activity.billingClient.launchBillingFlow(activity, flowParams)
                        }
                    }
                }
                activity.trackerEvent("PURCHASE", "Purchase Premium 6 Month")
            }
        } else {
            // The dialog gets the choice value i; its own callback passes 1 for email support and
            // any other value for the support URL.
            BottomSheetReportPaymentDialog.newInstance(i, object : IntCallback {
                override fun execute(data: Int) {
                    if (data == 1) {
                        val ss = arrayOf("support@mail.example")
                        val resultIntent = Intent(Intent.ACTION_SENDTO).apply {
                            this.data = Uri.parse("mailto:")
                            putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.support_china))
                            putExtra(Intent.EXTRA_EMAIL, ss)
                            // The body has blank name, email and phone fields and adds skuType and
                            // percentSale joined by an underscore, so the lifetime package with 30
                            // ends in "lifetime_30".
                            putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.your_name) + ": \n" +
                                    activity.getString(R.string.email) + ": \n " +
                                    activity.getString(R.string.phone_number) + ":\n " + skuType + "_" + percentSale + "\n" +
                                    "Android App version: 1.2.2 \n ======================")
                        }
                        // If no app can handle the chooser intent, the exception is only printed.
                        try {
                            activity.startActivity(Intent.createChooser(resultIntent, activity.getString(R.string.send_email_using)))
                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                        }
                    } else {
                        AppHelper.goUrl(activity, "https://chat.example/support")
                    }
                }
            }).also {
                // Showing it only when it is not already added keeps the same fragment from being
                // added twice.
                if (!it.isAdded) it.show(activity.supportFragmentManager, it.tag)
            }
        }
    }
}
