/*
 * Restores the app's alarms after a reboot, since AlarmManager alarms don't survive a restart. On
 * ACTION_BOOT_COMPLETED it re-arms the daily reminder to ReminderReceiver when IS_NOTIFY_REMINDER
 * is on, using the stored "H:M" time and NEXT_TIME_NOTIFY. It then measures how long ago
 * TIME_OPEN_APP was recorded. Past 15 days it posts an inactivity notification at once; otherwise
 * scheduleReminderAlarm sets an exact alarm to UserPresentReceiver for each 3-, 4-, 5-, 6- and
 * 15-day threshold not yet reached. Any other broadcast does nothing.
 */
package com.belmevex.heychina.utils.receiver


import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.MainActivity

import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

import java.util.Calendar
import java.util.GregorianCalendar

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import com.belmevex.heychina.utils.notification.ReminderNotificationBuilder
import com.belmevex.heychina.utils.notification.ReminderSchedule
import com.belmevex.heychina.utils.notification.ReminderType

class DeviceBootReceiver : BroadcastReceiver() {

    /**
     * Arms one exact wake-up alarm that delivers the reminder type's ordinal to
     * UserPresentReceiver. The requestCode keeps each type's PendingIntent apart, and cancel
     * clears any earlier alarm for that PendingIntent before the new one is set. If the system
     * refuses the exact alarm with a SecurityException, the trace is printed and no alarm is set.
     */
    @SuppressLint("ScheduleExactAlarm")
    private fun scheduleReminderAlarm(
        context: Context, pref: SharedPreferenceHelper, type: ReminderType, day: Int, requestCode: Int
    ) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val timeOpen = pref.preferences.getLong("TIME_OPEN_APP", 0)
        // TIME_OPEN_APP is in seconds, like the other readers; the trigger is it plus `day` whole
        // days, in milliseconds. For example, day = 3 adds 259,200 seconds.
        val timeAlarm =
            (timeOpen + day.toDuration(DurationUnit.DAYS).inWholeSeconds) * 1000

        // A null AlarmManager skips scheduling without error.
        if (am != null) {
            val reminderIntent = Intent(
                context, UserPresentReceiver::class.java
            ).putExtra("type", type.ordinal)

            val pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                reminderIntent,
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            am.cancel(pendingIntent)

            @Suppress("DEPRECATION") try {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setExactAndAllowWhileIdle lets the alarm fire during Doze on Android M and
                    // later; older versions use setExact. A trigger time already in the past fires
                    // right away.
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeAlarm, pendingIntent)
                } else {
                    am.setExact(AlarmManager.RTC_WAKEUP, timeAlarm, pendingIntent)
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        val pref = SharedPreferenceHelper(context)
        if (intent != null && Intent.ACTION_BOOT_COMPLETED == intent.action) {
            val sharedPreferences = pref.preferences
            if (sharedPreferences.getBoolean("IS_NOTIFY_REMINDER", false)) {
                // No extras are attached, so ReminderReceiver picks its text itself. Request code
                // 100 keeps this PendingIntent separate from the per-type reminder alarms.
                val alarmIntent = Intent(context, ReminderReceiver::class.java)
                val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
                    context,
                    100,
                    alarmIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )

                val alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                // timeReminder is parsed as "H:M". A part that isn't a number stays 0, and a value
                // without a colon, or with more than one, gives midnight. For example, "7:x" gives
                // 07:00 and "20:30" gives 20:30.
                val times = pref.timeReminder
                var hourOfDay = 0
                var minuteOfHour = 0
                if (times.contains(":")) {
                    val split = times.split(":").toTypedArray()
                    if (split.size == 2) {
                        try {
                            hourOfDay = split[0].toInt()
                        } catch (e: NumberFormatException) {
                        }
                        try {
                            minuteOfHour = split[1].toInt()
                        } catch (e: NumberFormatException) {
                        }
                    }
                }

                val calendarCurrentDay = Calendar.getInstance()
                calendarCurrentDay.timeInMillis = System.currentTimeMillis()
                calendarCurrentDay[Calendar.HOUR_OF_DAY] = hourOfDay
                calendarCurrentDay[Calendar.MINUTE] = minuteOfHour
                // Milliseconds are left as they were in the current time.
                calendarCurrentDay[Calendar.SECOND] = 1

                val calendarOfNextTimeNotify = GregorianCalendar()
                calendarOfNextTimeNotify.timeInMillis =
                    sharedPreferences.getLong("NEXT_TIME_NOTIFY", 0L)

                // NEXT_TIME_NOTIFY defaults to 0, so when it is unset the first trigger always
                // moves one day later. For example, 20:30 becomes 20:30:01 the next day.
                if (calendarCurrentDay.after(calendarOfNextTimeNotify)) {
                    calendarCurrentDay.add(Calendar.DATE, 1)
                }

                // Repeats every 24 hours from the first trigger; repeating alarms are inexact on
                // recent Android, so the system may shift each delivery.
                alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    calendarCurrentDay.timeInMillis,
                    24L * 60 * 60 * 1000,
                    pendingIntent
                )
            }

            // TIME_OPEN_APP is in seconds, so the elapsed time is compared in seconds; 15 days is
            // 1,296,000 seconds. The default 0 skips both the notification and all scheduling
            // below.
            val timeOpenApp: Long = sharedPreferences.getLong("TIME_OPEN_APP", 0)

            if (timeOpenApp != 0L) {
                val timeSinceOpen = System.currentTimeMillis() / 1000 - timeOpenApp
                // An elapsed time of exactly 15 days passes neither this test nor the next one, so
                // at that instant nothing is shown or scheduled.
                if (timeSinceOpen > 15.toDuration(DurationUnit.DAYS)
                        .toLong(DurationUnit.SECONDS)
                ) {
                    // Uses the "default" channel with vibration, a blue light and the default
                    // notification sound, and opens MainActivity when tapped.
                    val billingIntent = Intent(context, MainActivity::class.java)
                    val title =
                        context.getString(R.string.reminder_not_open_15_day)
                    val message =
                        context.getString(R.string.reminder_title_not_open_15_day)
                    val notificationBuilder = ReminderNotificationBuilder(context, "default")
                    notificationBuilder.builder.setAutoCancel(true)
                    notificationBuilder.setAutoCancel()
                    notificationBuilder.setTitle(title)
                    notificationBuilder.setContent(message)
                    notificationBuilder.builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                    notificationBuilder.setContentIntent(billingIntent)
                    notificationBuilder.builder.setLights(Color.BLUE, 3000, 3000)
                    val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    notificationBuilder.setSound(soundUri)
                    notificationBuilder.show(2)
                }

                // Each check schedules a reminder only while its threshold hasn't passed. For
                // example, 4.5 days after opening, the 15-, 6- and 5-day alarms are set and the 4-
                // and 3-day ones are skipped.
                if (timeSinceOpen < 15.toDuration(DurationUnit.DAYS)
                        .toLong(DurationUnit.SECONDS)
                ) {
                    // The day count and request code come from the ReminderSchedule entry, so the
                    // trigger is TIME_OPEN_APP plus that entry's day value, not the literal tested
                    // above.
                    scheduleReminderAlarm(
                        context,
                        pref,
                        ReminderType.NOT_OPEN_15_DAY,
                        ReminderSchedule.notOpen15Day.day,
                        ReminderSchedule.notOpen15Day.time
                    )
                }

                if (timeSinceOpen < 6.toDuration(DurationUnit.DAYS)
                        .toLong(DurationUnit.SECONDS)
                ) {
                    scheduleReminderAlarm(
                        context,
                        pref,
                        ReminderType.NOT_OPEN_6_DAY,
                        ReminderSchedule.notOpen6Day.day,
                        ReminderSchedule.notOpen6Day.time
                    )
                }

                if (timeSinceOpen < 5.toDuration(DurationUnit.DAYS)
                        .toLong(DurationUnit.SECONDS)
                ) {
                    scheduleReminderAlarm(
                        context,
                        pref,
                        ReminderType.NOT_OPEN_5_DAY,
                        ReminderSchedule.notOpen5Day.day,
                        ReminderSchedule.notOpen5Day.time
                    )
                }

                if (timeSinceOpen < 4.toDuration(DurationUnit.DAYS)
                        .toLong(DurationUnit.SECONDS)
                ) {
                    scheduleReminderAlarm(
                        context,
                        pref,
                        ReminderType.NOT_OPEN_4_DAY,
                        ReminderSchedule.notOpen4Day.day,
                        ReminderSchedule.notOpen4Day.time
                    )
                }

                if (timeSinceOpen < 3.toDuration(DurationUnit.DAYS)
                        .toLong(DurationUnit.SECONDS)
                ) {
                    scheduleReminderAlarm(
                        context,
                        pref,
                        ReminderType.NOT_OPEN_3_DAY,
                        ReminderSchedule.notOpen3Day.day,
                        ReminderSchedule.notOpen3Day.time
                    )
                }

                // Cleared whenever TIME_OPEN_APP is set, whether or not any alarm was scheduled.
                sharedPreferences.edit().putBoolean("IS_SCHEDULE_PREMIUM_NOTIFICATION", false).apply()
            }
        }
    }
}
