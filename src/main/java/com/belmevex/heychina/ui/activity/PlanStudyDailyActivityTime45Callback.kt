/*
 * Switches the saved daily study time to 45, then updates the selected option and refreshes the
 * view. Choosing 45 when it is already saved does nothing.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.callback.VoidCallback

class PlanStudyDailyActivityTime45Callback(
    private val activity: PlanStudyDailyActivity,
) : VoidCallback {
    override fun execute() {
        if (activity.sharedPref.timeDefaultPlanStudy != 45) {
            activity.sharedPref.timeDefaultPlanStudy = 45
            activity.setSelectViewTime(45)
            activity.upDateView()
        }
    }
}
