/*
 * Collects the login result from the user view model. On success it stores the sign-in state,
 * profile JSON and premium flags in shared preferences, then posts UPDATE_LOGIN and SYNC_PREMIUM
 * on the default EventBus. An error posts LOGOUT instead. Because collectLatest is used, run
 * suspends for as long as the flow is collected.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseUser
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.utils.helper.AppHelper
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus

class InitLoginLauncher(private val activity: MainActivity) {
    suspend fun run() {
        activity.userViewModel.stateFlowInitLogin.collectLatest {
            when (it) {
                is ResourceApp.Success -> {
                    // A success with null data changes nothing and posts no events.
                    it.data?.also { u ->
                        activity.sharedPref.statusSignIn = 1
                        activity.sharedPref.profileUser = AppHelper.toJson(u)

                        // An expiry of 0 marks a lifetime purchase
                        activity.sharedPref.isPremium = u.data.premiumExpired == 0L
                                || (u.data.premiumExpired / 1000) >= activity.sharedPref.timeServer

                        // The package uses the same zero test, so any nonzero expiry, even a past
                        // one, is stored as the six-month package.
                        activity.sharedPref.premiumPackage = if (u.data.premiumExpired == 0L)
                            "com.belmevex.heychina.premium.lifetime"
                        else
                            "com.belmevex.heychina.premium.every6months"

                        // Only a user who is not premium gets the trial check.
                        if (!activity.sharedPref.isPremium) activity.checkTrailPremium()

                        EventBus.getDefault().post(EventBusState.UPDATE_LOGIN)
                        EventBus.getDefault().post(EventBusState.SYNC_PREMIUM)
                    }
                }
                is ResourceApp.Error -> EventBus.getDefault().post(EventBusState.LOGOUT)
                else -> {}
            }
        }
    }
}
