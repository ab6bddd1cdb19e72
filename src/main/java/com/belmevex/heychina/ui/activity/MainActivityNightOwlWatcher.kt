/*
 * Loops on the clock until it reads midnight or the coroutine is cancelled, then sets the night
 * owl flag and updates achievement 46; the shared Ref lets the caller see the result.
 */
package com.belmevex.heychina.ui.activity

import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal fun CoroutineScope.watchNightOwl(activity: MainActivity, is24h: Ref.BooleanRef) {
	while (!is24h.element && isActive) {
		// "kk" runs 1-24, so midnight is formatted as "24:00"
		is24h.element = SimpleDateFormat("kk:mm").format(Date()) == "24:00"
		if (is24h.element) {
			activity.achievementObject?.isNightOwl = true
			activity.updateAchievement(46)
			break
		}
	}
}
