/*
 * Handles the result of a premium sync request; only a success clears the stored order id and
 * posts a SYNC_PREMIUM event.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseSyncPremium
import com.belmevex.heychina.data.state.EventBusState
import org.greenrobot.eventbus.EventBus

internal class MainActivitySyncPremiumToAccountCallback(
    private val activity: MainActivity,
) : Function1<ResourceApp<ResponseSyncPremium?>, Unit> {
    override fun invoke(result: ResourceApp<ResponseSyncPremium?>) {
        when (result) {
            is ResourceApp.Success<ResponseSyncPremium?> -> {
                // The order id is cleared before the event is posted. Loading or error results
                // fall to the empty else branch and keep the order id stored.
                activity.sharedPref.currentOrderId = null
                EventBus.getDefault().post(EventBusState.SYNC_PREMIUM)
            }
            else -> {}
        }
    }
}
