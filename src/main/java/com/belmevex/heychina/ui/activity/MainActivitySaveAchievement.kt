/*
 * Persists the activity's achievement object to shared preferences as JSON, with every double
 * quote replaced by "()".
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.helper.AppHelper

internal class MainActivitySaveAchievement(
	private val activity: MainActivity
) : () -> Unit {
	override fun invoke() {
		activity.sharedPref.achievement = AppHelper.toJson(activity.achievementObject!!)
			.replace("\"", "()")
	}
}
