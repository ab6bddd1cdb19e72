/*
 * Requests the user's level for a signed-in user and passes the resulting state to
 * LevelResultHandler.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.CoroutineHelper

internal class FetchLevelFromServerTask(private val mainActivity: MainActivity) {
    fun run() {
        // The method returns without any request when statusSignIn is 0 or no access token is
        // stored.
        if (mainActivity.sharedPref.statusSignIn == 0) return
        if (mainActivity.sharedPref.accessToken.isEmpty()) return
        mainActivity.levelViewModel.getLevel("Bearer ${mainActivity.sharedPref.accessToken}")
        when {
            else -> {
                AppHelper.getLatestData(
                    mainActivity.levelViewModel.stateGetLevel,
                    mainActivity,
                    CoroutineHelper.TYPE.NORMAL,
                    LevelResultHandler(mainActivity)
                )
            }
        }
    }
}
