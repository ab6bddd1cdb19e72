/*
 * Runs the activity's back-press handling when executed and has no other side effects.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.callback.VoidCallback

class PlanStudyDailyActivityBackCallback(
    private val activity: PlanStudyDailyActivity,
) : VoidCallback {
    override fun execute() {
        activity.onBackPressed()
    }
}
