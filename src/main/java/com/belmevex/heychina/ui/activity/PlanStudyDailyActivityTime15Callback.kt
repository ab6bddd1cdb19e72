/*
 * Switches the saved daily study time to 15, then updates the selected option and refreshes the
 * view. Choosing 15 when it is already saved does nothing.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.callback.VoidCallback

class PlanStudyDailyActivityTime15Callback(
    private val activity: PlanStudyDailyActivity,
) : VoidCallback {
    override fun execute() {
        if (activity.sharedPref.timeDefaultPlanStudy != 15) {
            activity.sharedPref.timeDefaultPlanStudy = 15
            activity.setSelectViewTime(15)
            activity.upDateView()
        }
    }
}
