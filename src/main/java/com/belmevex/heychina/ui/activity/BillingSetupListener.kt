/*
 * Reacts to billing client connection events for MainActivity. A successful setup marks purchases
 * as ready and queries product details and purchase history. A disconnect triggers a limited
 * number of re-setup attempts.
 */
package com.belmevex.heychina.ui.activity

import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingSetupListener(private val mainActivity: MainActivity) : BillingClientStateListener {
    override fun onBillingServiceDisconnected() {
        mainActivity.run {
            // The counter is shared on the activity and never reset here, so attempts at 0, 1 and
            // 2 retry and the fourth disconnect is ignored.
            if (maxAttemptReconnectingBilling < 3) {
                maxAttemptReconnectingBilling++
                isSetupPurchase = false
                initAppPurchase()
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode

        if (responseCode == OK) {
            mainActivity.run {
                isSetupPurchase = true
                querySkuDetailsInApp()
                queryHistoryPurchaseInApp()
            }
        }
    }

}
