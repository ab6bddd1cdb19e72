/*
 * Dismiss callback: removes the earned-achievement view and clears its flag if shown, then always
 * calls showEarnAchievement again.
 */
package com.belmevex.heychina.ui.activity

import android.view.View
import com.belmevex.heychina.utils.callback.VoidCallback

class MainActivityEarnAchievementDismissListener(
	private val activity: MainActivity
) : VoidCallback {
	override fun execute() {
		if (activity.isShowEarnAchievement) {
			activity.isShowEarnAchievement = false
			activity.binding.viewContainer.removeView(activity.viewEarnAchievement as View)
		}
		activity.showEarnAchievement()
	}
}
