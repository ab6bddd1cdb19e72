/*
 * Switches the saved daily study time to 30, then updates the selected option and refreshes the
 * view. Choosing 30 when it is already saved does nothing.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.callback.VoidCallback

class PlanStudyDailyActivityTime30Callback(
    private val activity: PlanStudyDailyActivity,
) : VoidCallback {
    override fun execute() {
        if (activity.sharedPref.timeDefaultPlanStudy != 30) {
            activity.sharedPref.timeDefaultPlanStudy = 30
            activity.setSelectViewTime(30)
            activity.upDateView()
        }
    }
}
