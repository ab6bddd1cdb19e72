/*
 * Counts minute ticks per user in shared preferences and, once the count reaches 30, advances the
 * crazy fan pair of date and streak on the activity's achievement object; the loop runs only while
 * the activity's running flag stays set.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.helper.AppHelper
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

// Counts minutes of use per day; after 30 minutes the day counts towards the crazy fan streak.
internal suspend fun CoroutineScope.runCrazyFanTimer(activity: MainActivity) {
	val prevDate =
		activity.achievementObject?.crazyFan?.first ?: "01/01/1970"
	// The server time is in seconds, hence the multiplication by 1000; a different date restarts
	// the count at zero.
	if (prevDate != activity.sdf.format(
			Date(
				activity.sharedPref.timeServer * 1000L
			)
		)
	) {
		activity.sharedPref.setTimeCrazyFanCachedServer(activity.sharedPref.idUser, 0L)
	} else {
		// A count of 30 already today means nothing is left to count.
		if (activity.sharedPref.getTimeCrazyFanCachedServer(activity.sharedPref.idUser) == 30L)
			return
	}
	var countTime =
		activity.sharedPref.getTimeCrazyFanCachedServer(activity.sharedPref.idUser)
	while (activity.isRunningTimeCrazy) {
		countTime++
		activity.sharedPref.setTimeCrazyFanCachedServer(activity.sharedPref.idUser, countTime)
		if (countTime == 30L) {
			val diff = activity.sharedPref.timeServer * 1000L - activity.sdf.parse(prevDate)!!.time
			// Integer division: a gap of 24 up to just under 48 hours extends the streak; any
			// other gap stamps today's date but keeps the count, or 1 if none.
			if (diff / 86400000 == 1L) {
				activity.achievementObject?.crazyFan = Pair(
					activity.sdf.format(Date(activity.sharedPref.timeServer * 1000L)),
					(activity.achievementObject?.crazyFan?.second ?: 0) + 1
				)
				if ((activity.achievementObject?.crazyFan?.second ?: 0) == 5) {
					activity.updateAchievement(55)
					activity.isRunningTimeCrazy = false
					break
				}
			} else {
				activity.achievementObject?.crazyFan = Pair(
					activity.sdf.format(Date(activity.sharedPref.timeServer * 1000L)),
					activity.achievementObject?.crazyFan?.second ?: 1
				)
			}
			// Stops the timer and stores the achievement as JSON with quotes replaced by "()".
			activity.updateAchievement {
				activity.isRunningTimeCrazy = false
				activity.sharedPref.achievement =
					AppHelper.toJson(activity.achievementObject!!).replace("\"", "()")
			}
		}
		delay(60 * 1000L)
		ensureActive()
	}
}
