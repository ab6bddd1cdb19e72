/*
 * Compares the local login-day count with the server's count and calls showEarnAchievement once
 * for each milestone newly crossed, then saves the achievement object as JSON.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.helper.AppHelper

internal class MainActivityUpdateLoginDailyAction(
    private val loginProcess: Int,
    private val loginDailyServer: Int,
    private val activity: MainActivity,
) : Function0<Unit> {
    override fun invoke() {
        // The thresholds are 7, 14, 30 and 60. With loginProcess 31 and loginDailyServer 10, only
        // the 14 and 30 checks pass, giving two calls.
        if (loginProcess >= 7 && loginDailyServer < 7) {
            activity.showEarnAchievement()
        }
        if (loginProcess >= 14 && loginDailyServer < 14) {
            activity.showEarnAchievement()
        }
        if (loginProcess >= 30 && loginDailyServer < 30) {
            activity.showEarnAchievement()
        }
        if (loginProcess >= 60 && loginDailyServer < 60) {
            activity.showEarnAchievement()
        }
        activity.sharedPref.achievement =
            AppHelper.toJson(activity.achievementObject!!).replace("\"", "()")
    }
}
