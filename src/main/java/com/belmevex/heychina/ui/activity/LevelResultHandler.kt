/*
 * Handles the server's level response by parsing its achievement JSON and stopping if it equals
 * what the activity already holds. Otherwise it stores the new object on the activity and in
 * shared preferences. It then reconciles locally tracked values against it: the daily login
 * marker, writing practice count, time spent in the app and lessons passed per day. Depending on
 * the result it calls updateAchievement, runTimeInApp or background watchers. All state is read
 * from and written to mainActivity and its sharedPref, and error or other states are ignored.
 */
package com.belmevex.heychina.ui.activity

import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.belmevex.heychina.data.model.AchievementJSONObject
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseUserLevel
import com.belmevex.heychina.utils.helper.AppHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LevelResultHandler(val mainActivity: MainActivity) :
    (ResourceApp<ResponseUserLevel>) -> Unit {
    override fun invoke(r: ResourceApp<ResponseUserLevel>) {
        when (r) {
            is ResourceApp.Success -> {
                // A missing body or level map becomes an empty map, which leads to a default
                // AchievementJSONObject below.
                val data = r.data?.data?.level ?: HashMap()
                val currentDataAchievement = mainActivity.achievementObject
                // The stored achievement JSON uses "()" in place of quotes
                val fetchLevel = when {
                    data["achievement"] != null -> {
                        // If the achievement text is absent or fromJson yields null, a default
                        // object is used, so fetchLevel is never null.
                        data["achievement"]?.replace("()", "\"")?.let {
                            AppHelper.fromJson(
                                it,
                                AchievementJSONObject::class.java
                            )
                        }
                            ?: AchievementJSONObject()
                    }
                    else -> AchievementJSONObject()
                }

                // Returning here skips every reconciliation step below when the fetched
                // achievement equals the current one.
                if (currentDataAchievement == fetchLevel) return
                val achievement = when {
                    data["achievement"] != null -> {
                        data["achievement"]?.replace("()", "\"")?.let {
                            AppHelper.fromJson(
                                it,
                                AchievementJSONObject::class.java
                            )
                        }
                            ?: AchievementJSONObject()
                    }
                    else -> AchievementJSONObject()
                }
                mainActivity.achievementObject = achievement

                if (mainActivity.achievementObject != null)
                    // Quotes are turned back into "()" so the stored text uses the same encoding
                    // the server sends.
                    mainActivity.sharedPref.achievement =
                        AppHelper.toJson(
                            mainActivity.achievementObject!!
                        ).replace("\"", "()")
                val idUser = when (mainActivity.achievementObject != null) {
                    // A null login field counts as 0.
                    true -> mainActivity.achievementObject!!.login ?: 0
                    else -> 0
                }
                // loginDaily must hold a hyphen followed by an integer, or split or toInt throws.
                // The number after the hyphen is compared with the login value.
                val idSaved = mainActivity.sharedPref.loginDaily.split("-")[1].toInt()
                if (idUser != idSaved) {
                    // When the values differ, the per-day pass count is reset to 0 unless it has
                    // already reached 5.
                    if (mainActivity.sharedPref.getUnitPassPerDay(mainActivity.sharedPref.idUser) < 5)
                        mainActivity.sharedPref.setUnitPassPerDay(
                            mainActivity.sharedPref.idUser,
                            0
                        )
                    // timeServer is multiplied by 1000 before being formatted as dd/MM/yyyy.
                    val dayFormat = AppHelper.convertDateToDayFormat(
                        mainActivity.sharedPref.timeServer * 1000,
                        "dd/MM/yyyy"
                    )
                    // The marker gets the new date but keeps the previously stored number. For
                    // example, stored "d-7" with idUser 9 becomes "<new date>-7", and
                    // updateLoginDaily receives 9.
                    mainActivity.sharedPref.loginDaily =
                        "$dayFormat-${mainActivity.sharedPref.loginDaily.split("-")[1].toInt()}"
                    mainActivity.updateLoginDaily(
                        idUser,
                        mainActivity.sharedPref.loginDaily
                    )
                }
                // Runs on the IO dispatcher inside lifecycleScope, so the work is cancelled with
                // the activity's lifecycle.
                mainActivity.lifecycleScope.launch(Dispatchers.IO) {
                    runCrazyFanTimer(activity = mainActivity)
                }

                val numberPractice = mainActivity.achievementObject?.practiceWriting ?: 0
                val savedNumber =
                    mainActivity.sharedPref.getUnitWritingPassion(mainActivity.sharedPref.idUser)
                // The stored count is only ever raised. For saved 3 and server 5 it becomes 5,
                // while saved 7 stays 7.
                if (savedNumber < numberPractice) mainActivity.sharedPref.setUnitWritingPassion(
                    mainActivity.sharedPref.idUser,
                    numberPractice
                )
                // Starts only when isNightOwl is exactly false, so a null achievement object
                // starts nothing. The fresh BooleanRef begins as false.
                if (mainActivity.achievementObject?.isNightOwl == false) {
                    val jobStart = Ref.BooleanRef()
                    mainActivity.lifecycle.coroutineScope.launch(Dispatchers.IO) {
                        watchNightOwl(
                            activity = mainActivity,
                            is24h = jobStart
                        )
                    }
                }

                val timeInAppServer = mainActivity.achievementObject?.timeInApp
                // The cache is expected as "<id> <number>". A missing cache gives 0, but a value
                // without a space makes get(1) throw.
                val timeInAppApplication =
                    mainActivity.sharedPref.getTimeInAppCachedServer(mainActivity.sharedPref.idUser)
                        ?.split(" ")?.get(1)?.toInt() ?: 0

                // Achievement ids 42, 44 and 45 are the time-in-app achievements
                when {
                    // With no server time, the local value decides the awards. For example, 75
                    // awards 42 and 44 and then runs runTimeInApp(75). 1000 or more awards all
                    // three and starts no timer.
                    timeInAppServer == null -> {
                        when {
                            // This return leaves invoke entirely, so the lessons-per-day check at
                            // the end is skipped as well.
                            mainActivity.isLockRunTimeInApp -> return
                            timeInAppApplication in 30..59 -> {
                                mainActivity.updateAchievement(42)
                                mainActivity.runTimeInApp(timeInAppApplication)
                            }
                            timeInAppApplication in 60..999 -> {
                                mainActivity.updateAchievement(42)
                                mainActivity.updateAchievement(44)
                                mainActivity.runTimeInApp(timeInAppApplication)
                            }
                            timeInAppApplication >= 1000 -> {
                                mainActivity.updateAchievement(42)
                                mainActivity.updateAchievement(44)
                                mainActivity.updateAchievement(45)
                            }
                            else -> mainActivity.runTimeInApp(timeInAppApplication)
                        }
                    }
                    mainActivity.isLockRunTimeInApp -> return
                    else -> {
                        // A server value of 1000 or more also returns from invoke, skipping the
                        // pass-per-day check.
                        if (timeInAppServer.second >= 1000) return
                        val idSavedTime = mainActivity.sharedPref.getTimeInAppCachedServer(
                            mainActivity.sharedPref.idUser
                        )?.split(" ")?.get(0)
                        when {
                            // The larger of the two values is cached and timed. For example, local
                            // 80 and server 40 awards 44, caches "<id> 80" and calls
                            // runTimeInApp(80).
                            timeInAppApplication >= 60 && timeInAppServer.second < 60 -> {
                                mainActivity.updateAchievement(44)
                                val value =
                                    timeInAppApplication.coerceAtLeast(timeInAppServer.second)
                                mainActivity.sharedPref.setTimeInAppCachedServer(
                                    mainActivity.sharedPref.idUser,
                                    "${idSavedTime} ${value}"
                                )
                                mainActivity.runTimeInApp(value)
                            }
                            timeInAppApplication >= 1000 && timeInAppServer.second < 60 -> {
                                mainActivity.updateAchievement(44)
                                mainActivity.updateAchievement(45)
                            }
                            timeInAppApplication >= 1000 && timeInAppServer.second < 1000 -> mainActivity.updateAchievement(
                                45
                            )
                            else -> {
                                // The timer resumes from the larger value. For example, local 20
                                // and server 45 caches and runs 45.
                                val value =
                                    timeInAppApplication.coerceAtLeast(timeInAppServer.second)
                                mainActivity.sharedPref.setTimeInAppCachedServer(
                                    mainActivity.sharedPref.idUser,
                                    "${idSavedTime} ${value}"
                                )
                                mainActivity.runTimeInApp(value)
                            }
                        }
                    }
                }

                // localPass is read from the fetched achievement and serverPass from shared
                // preferences.
                val localPass = mainActivity.achievementObject?.lessonPassPerDay ?: 0
                val serverPass =
                    mainActivity.sharedPref.getUnitPassPerDay(mainActivity.sharedPref.idUser)
                when {
                    // A fetched count below the stored count and under 5 saves the achievement
                    // through MainActivitySaveAchievement. A fetched count of 5 or more overwrites
                    // the stored one, so 6 is stored as 6.
                    localPass < serverPass && localPass < 5 -> mainActivity.updateAchievement {
                        MainActivitySaveAchievement(activity = mainActivity).invoke()
                    }
                    localPass >= 5 -> mainActivity.sharedPref.setUnitPassPerDay(
                        mainActivity.sharedPref.idUser,
                        localPass
                    )
                    else -> {}
                }
            }
            is ResourceApp.Error -> {}
            else -> {}
        }

    }
}
