/*
 * Sets the chooseDailyRoute preference to true before running the activity's back-press handling,
 * so the flag is saved first.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.callback.VoidCallback

class PlanStudyDailyActivityChooseDailyRouteCallback(
    private val activity: PlanStudyDailyActivity,
) : VoidCallback {
    override fun execute() {
        activity.sharedPref.chooseDailyRoute = true
        activity.onBackPressed()
    }
}
