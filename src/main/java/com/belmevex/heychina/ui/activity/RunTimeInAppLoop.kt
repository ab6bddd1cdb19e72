/*
 * Ticks a minute counter while the user is signed in and the running flag is set, saving it per
 * user as "date count" so it restarts each new day. Every tenth minute it checks the 30, 60 and
 * 1000 minute marks, fills the achievement's time entry and calls updateAchievement on the main
 * thread. The caller owns the two Ref flags, so the 30 and 60 minute reports fire once each.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.helper.AppHelper
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Counts the minutes spent in the app while signed in and reports the time-based achievements.
suspend fun MainActivity.runTimeInAppLoop(is30minuteDone: Ref.BooleanRef, is60minuteDone: Ref.BooleanRef) {
    while (sharedPref.statusSignIn != 0) {
        if (isRunningTimeInApp) {
            // The one-minute delay at the end of each pass makes each increment one minute.
            timeInRun++
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val currentDate = sdf.format(Date().time)
            val dateCached =
                sharedPref.getTimeInAppCachedServer(sharedPref.idUser)?.split(" ")?.get(0)
            if (currentDate != dateCached) {
                // A new day restarts the count: a count of 45 cached under an earlier date is
                // saved again as today's date with 0.
                timeInRun = 0
                sharedPref.setTimeInAppCachedServer(
                    sharedPref.idUser,
                    "$currentDate $timeInRun"
                )
            } else {
                sharedPref.setTimeInAppCachedServer(
                    sharedPref.idUser,
                    "$currentDate $timeInRun"
                )
            }
            // Marks are checked only on multiples of 10, so 30, 60 and 1000 are reached but a
            // count such as 35 is skipped.
            if (!isFinishing && timeInRun % 10 == 0) {
                if (!is30minuteDone.element && timeInRun == 30) {
                    // Server time is multiplied by 1000, taking it from seconds to milliseconds
                    // before it is formatted as a day.
                    achievementObject?.timeInApp = Pair(
                        AppHelper.convertDateToDayFormat(
                            sharedPref.timeServer * 1000,
                            "dd/MM/yyyy"
                        ), timeInRun
                    )
                    is30minuteDone.element = true
                    withContext(Dispatchers.Main) {
                        updateAchievement(42)
                    }
                }
                if (timeInRun == 60 && !is60minuteDone.element) {
                    achievementObject?.timeInApp = Pair(
                        AppHelper.convertDateToDayFormat(
                            sharedPref.timeServer * 1000,
                            "dd/MM/yyyy"
                        ), timeInRun
                    )
                    is60minuteDone.element = true
                    withContext(Dispatchers.Main) {
                        updateAchievement(44)
                    }
                }
                if (timeInRun >= 1000) {
                    achievementObject?.timeInApp = Pair(
                        AppHelper.convertDateToDayFormat(
                            sharedPref.timeServer * 1000,
                            "dd/MM/yyyy"
                        ), timeInRun
                    )
                    withContext(Dispatchers.Main) {
                        updateAchievement(45)
                    }
                    // Leaving the loop here still reaches the flag reset below.
                    break
                }
                if (sharedPref.accessToken.isEmpty() || achievementObject == null) {
                    // Returns at once, skipping the flag reset at the end.
                    return
                }
            }
            delay(
                60 * 1000
            )
        }
    }
    isRunningTimeInApp = false
}
