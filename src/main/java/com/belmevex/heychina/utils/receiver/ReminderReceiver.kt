/*
 * Handles the daily reminder alarm. It picks a random entry from the bundled dataJsonNotify.json
 * and stores its title and body for the app language. Then it posts a notification that opens
 * MainActivity, except on the calendar days that match the 3-, 4-, 5-, 6- and 15-day marks after
 * TIME_OPEN_APP. After a post, NEXT_TIME_NOTIFY is set to one day later; DeviceBootReceiver reads
 * it when re-arming this alarm after a reboot.
 */
package com.belmevex.heychina.utils.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager

import com.belmevex.heychina.domain.entities.NotifyObject
import com.belmevex.heychina.ui.activity.MainActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonSyntaxException

import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

import java.io.IOException
import java.util.Calendar
import java.util.Random

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import com.belmevex.heychina.utils.notification.ReminderNotificationBuilder

class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        if (context == null) return

        val pref = SharedPreferenceHelper(context)

        // Intent to open the app from the notification
        val billingIntent = Intent(context, MainActivity::class.java)

        // Get data json notify
        var jsonString = ""
        // A missing or unreadable asset leaves jsonString empty, which skips choosing new text.
        try {
            jsonString = AppHelper.readFileFromAssets(context, "dataJsonNotify.json")
        } catch (e: IOException) {
        }
        if (jsonString.isNotEmpty()) {
            // Malformed JSON, or JSON of the wrong shape, yields null, which is handled like an
            // empty list.
            val event: MutableList<NotifyObject>? = try {
                Gson().fromJson(jsonString, object : TypeToken<MutableList<NotifyObject>>() {}.type)
            } catch (e: JsonSyntaxException) {
                null
            } catch (e: ClassCastException) {
                null
            }

            if (!event.isNullOrEmpty()) {
                // nextInt(size) returns 0 to size - 1. The emptiness check above keeps size at
                // least 1, which nextInt requires.
                val obj = event[Random().nextInt(event.size)]

                // Define val notification
                val title: String
                val body: String

                // Languages not listed fall back to the English fields.
                when (pref.languageApp) {
                    "vi" -> {
                        title = obj.vn
                        body = obj.vnContent
                    }

                    "en" -> {
                        title = obj.en
                        body = obj.enContent
                    }

                    "fr" -> {
                        title = obj.fr
                        body = obj.frContent
                    }

                    "ja" -> {
                        title = obj.ja
                        body = obj.jaContent
                    }

                    "ko" -> {
                        title = obj.ko
                        body = obj.koContent
                    }

                    "es" -> {
                        title = obj.es
                        body = obj.esContent
                    }

                    else -> {
                        title = obj.en
                        body = obj.enContent
                    }
                }

                // Stored before the day checks below, so a new pick is saved even on days when
                // nothing is shown.
                pref.titleNotify = title
                pref.contentNotify = body
            }
        }

        // TIME_OPEN_APP is in seconds, so each mark is multiplied by 1000 before going into the
        // calendar. When it is 0, the marks fall in early January 1970 and never match today.
        val timeOpen: Long = SharedPreferenceHelper(context).preferences.getLong("TIME_OPEN_APP", 0)
        val calendarCurrentDay = Calendar.getInstance()
        val calendarTimeOnday = Calendar.getInstance()

        val time3Day = timeOpen + 3.toDuration(DurationUnit.DAYS)
            .inWholeSeconds
        val time4Day = timeOpen + 4.toDuration(DurationUnit.DAYS)
            .inWholeSeconds
        val time5Day = timeOpen + 5.toDuration(DurationUnit.DAYS)
            .inWholeSeconds
        val time6Day = timeOpen + 6.toDuration(DurationUnit.DAYS)
            .inWholeSeconds
        val time15Day = timeOpen + 15.toDuration(DurationUnit.DAYS)
            .inWholeSeconds

        calendarTimeOnday.timeInMillis = time3Day * 1000
        // Days are compared by year and day of year in the default time zone, so the hour is
        // ignored. For example, with the app opened on the 10th at 23:00, the whole of the 13th is
        // skipped.
        if (calendarCurrentDay[Calendar.DAY_OF_YEAR] == calendarTimeOnday[Calendar.DAY_OF_YEAR] && calendarCurrentDay[Calendar.YEAR] == calendarTimeOnday[Calendar.YEAR]) return

        calendarTimeOnday.timeInMillis = time4Day * 1000
        if (calendarCurrentDay[Calendar.DAY_OF_YEAR] == calendarTimeOnday[Calendar.DAY_OF_YEAR] && calendarCurrentDay[Calendar.YEAR] == calendarTimeOnday[Calendar.YEAR]) return

        calendarTimeOnday.timeInMillis = time5Day * 1000
        if (calendarCurrentDay[Calendar.DAY_OF_YEAR] == calendarTimeOnday[Calendar.DAY_OF_YEAR] && calendarCurrentDay[Calendar.YEAR] == calendarTimeOnday[Calendar.YEAR]) return

        calendarTimeOnday.timeInMillis = time6Day * 1000
        if (calendarCurrentDay[Calendar.DAY_OF_YEAR] == calendarTimeOnday[Calendar.DAY_OF_YEAR] && calendarCurrentDay[Calendar.YEAR] == calendarTimeOnday[Calendar.YEAR]) return

        calendarTimeOnday.timeInMillis = time15Day * 1000
        if (calendarCurrentDay[Calendar.DAY_OF_YEAR] == calendarTimeOnday[Calendar.DAY_OF_YEAR] && calendarCurrentDay[Calendar.YEAR] == calendarTimeOnday[Calendar.YEAR]) return


        val notificationBuilder = ReminderNotificationBuilder(context, "default")
        notificationBuilder.builder.setAutoCancel(true)
        notificationBuilder.setAutoCancel()

        // An absent key yields an empty string rather than null.
        notificationBuilder.setTitle(pref.preferences.getString("TITLE_NOTIFY", "") ?: "")
        notificationBuilder.setContent(
            pref.preferences.getString("CONTENT_NOTIFY", "") ?: ""
        )
        notificationBuilder.builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
        notificationBuilder.setContentIntent(billingIntent)
        notificationBuilder.builder.setLights(Color.BLUE, 3000, 3000)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        notificationBuilder.setSound(soundUri)
        notificationBuilder.show(1)

        // Written only after a post, as one day from now; skipped days leave the previous value in
        // place.
        val calendarOfNextTimeNotify = Calendar.getInstance()
        calendarOfNextTimeNotify.add(Calendar.DATE, 1)
        val nextTimeNotify = calendarOfNextTimeNotify.timeInMillis
        pref.preferences.edit().putLong("NEXT_TIME_NOTIFY", nextTimeNotify).apply()
    }
}
