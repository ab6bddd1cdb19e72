/*
 * Turns a broadcast carrying an integer "type" extra into a reminder notification. Each type picks
 * a title and body string; types 0–5 also switch the tap target to PlanStudyDailyActivity, while
 * 6–12 keep MainActivity. Types 6–11 first ask shouldSkipReminder, which reads premium state, the
 * stored premium package and the first-open time through SharedPreferenceHelper, and can veto the
 * notification. A missing extra or any value outside 0–12 returns before anything is built.
 */
package com.belmevex.heychina.utils.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.activity.PlanStudyDailyActivity
import java.util.Calendar
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.belmevex.heychina.utils.notification.ReminderNotificationBuilder
import com.belmevex.heychina.utils.notification.ReminderType

class UserPresentReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        val type = intent.getIntExtra("type", -1)
        // -1 is the default given to getIntExtra, so a broadcast without a "type" extra stops
        // here.
        if (type == -1) return
        // MainActivity is the fallback target; only types 0–5 replace it, so types 6–12 open
        // MainActivity.
        var activity: Intent = Intent(context, MainActivity::class.java)
        var body = ""
        var message = ""
        if (type == 0) {
            activity = Intent(context, PlanStudyDailyActivity::class.java)
            body = context.getString(R.string.reminder_not_open_15_day)
            message = context.getString(R.string.reminder_title_not_open_15_day)
        } else if (type == 1) {
            activity = Intent(context, PlanStudyDailyActivity::class.java)
            body = context.getString(R.string.reminder_not_open_3_day)
            message = context.getString(R.string.remind_you_daily_study_plan)
        }else if (type == 2) {
            activity = Intent(context, PlanStudyDailyActivity::class.java)
            body = context.getString(R.string.reminder_not_open_4_day)
            message = context.getString(R.string.remind_you_daily_study_card_plan)
        }else if (type == 3) {
            activity = Intent(context, PlanStudyDailyActivity::class.java)
            body = context.getString(R.string.reminder_not_open_5_day)
            message = context.getString(R.string.remind_you_daily_study_dict_plan)
        }else if (type == 4) {
            activity = Intent(context, PlanStudyDailyActivity::class.java)
            body = context.getString(R.string.reminder_not_open_6_day)
            message = context.getString(R.string.remind_you_daily_study_topic_plan)
        }else if (type == 5) {
            activity = Intent(context, PlanStudyDailyActivity::class.java)
            body = context.getString(R.string.reminder_not_study_today)
            message = context.getString(R.string.remind_you_not_study_today)
        } else if (type == 6) {
            // Premium reminders (6–11) return without posting whenever shouldSkipReminder answers
            // true, which includes every user who is not premium.
            if(shouldSkipReminder(this, context)) return
            body = context.getString(R.string.push_after_open_app_1_day)
            message = context.getString(R.string.reminder_title_premium_1)
        } else if (type == 7) {
            if(shouldSkipReminder(this, context)) return
            body = context.getString(R.string.push_after_open_app_3_day)
            message = context.getString(R.string.reminder_title_premium_2)
        } else if (type == 8) {
            if(shouldSkipReminder(this, context)) return
            body = context.getString(R.string.push_after_open_app_7_day)
            message = context.getString(R.string.reminder_title_premium_3)
        } else if (type == 9) {
            if(shouldSkipReminder(this, context)) return
            body = context.getString(R.string.push_after_open_app_14_day)
            message = context.getString(R.string.reminder_title_premium_4)
        } else if (type == 10) {
            if(shouldSkipReminder(this, context)) return
            body = context.getString(R.string.push_after_open_app_30_day)
            message = context.getString(R.string.reminder_title_premium_5)
        } else if (type == 11) {
            if(shouldSkipReminder(this, context)) return
            body = context.getString(R.string.push_after_open_app_90_day)
            message = context.getString(R.string.reminder_title_premium_6)
        } else if(type == 12) {
            body = context.getString(R.string.load_l_v2k)
            message = context.getString(R.string.reminder_title_lessons)
        } else {
            // Unknown types, such as 13, post nothing.
            return
        }
        // All types share the "default" channel and the same auto-cancel, vibration, light and
        // sound settings; only title, text and tap intent differ.
        ReminderNotificationBuilder(context, "default")
            .setSmallIcon()
            .setAutoCancel(true)
            .setContentTitle(message)
            .setContentText(body)
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setIntent(activity)
            .setLight(Color.WHITE, 3000, 3000)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .show(2)
    }

    companion object {
        /**
         * Returns true when the reminder must not be shown. Non-premium users always get true. A
         * premium user who passes the package check is skipped only on the local calendar days 3,
         * 4, 5, 6 or 15 days after the stored first-open time.
         */
        fun shouldSkipReminder(
            receiver: UserPresentReceiver,
            context: Context
        ): Boolean {
            val reminderType = ReminderType.PRE6_PASS_1_6_WAY
            val pref = SharedPreferenceHelper(context)
            if (!pref.isPremium()) return true
            // Branches on the ordinal of the fixed constant reminderType, not on the broadcast
            // type, so every premium type takes the same path. Ordinals 6–8 need a six-month
            // package and 9–11 a yearly one. A missing PREMIUM_PACKAGE reads as an empty string,
            // which is in neither list, so the result is true; other ordinals skip this check.
            when (reminderType.ordinal) {
                6, 7, 8 -> {
                    val premiumPackages = listOf(
                        "com.belmevex.heychina.premium.every6months",
                        "com.belmevex.heychina.premium.every6months30"
                    )
                    val premiumPackage = pref.preferences.getString("PREMIUM_PACKAGE", "") ?: ""
                    if (!premiumPackages.contains(premiumPackage)) return true
                }
                9, 10, 11 -> {
                    val premiumPackages = listOf(
                        "com.belmevex.heychina.premium.yearly",
                        "com.belmevex.heychina.premium.yearly30",
                        "com.belmevex.heychina.premium.yearly50"
                    )
                    val premiumPackage = pref.preferences.getString("PREMIUM_PACKAGE", "") ?: ""
                    if (!premiumPackages.contains(premiumPackage)) return true
                }
                else -> {}
            }
            // Now is truncated to whole seconds, matching TIME_OPEN_APP, which the code treats as
            // seconds; dropping the milliseconds does not move the calendar day.
            val currentTimestampInSeconds = System.currentTimeMillis() / 1000
            // With the default 0 the offsets below land within about two weeks of the 1970 epoch,
            // so they never share a date with a present-day clock and the user is not skipped.
            val timeOpenApp = pref.preferences.getLong("TIME_OPEN_APP", 0L)
            val currentDate = Calendar.getInstance().apply {
                timeInMillis = currentTimestampInSeconds * 1000
            }
            val calendar1 = Calendar.getInstance()
            // Days after the first app open (in seconds) on which the reminder is skipped
            val after3Days = 3.toDuration(DurationUnit.DAYS).toLong(DurationUnit.SECONDS) + timeOpenApp
            val after4Days = 4.toDuration(DurationUnit.DAYS).toLong(DurationUnit.SECONDS) + timeOpenApp
            val after5Days = 5.toDuration(DurationUnit.DAYS).toLong(DurationUnit.SECONDS) + timeOpenApp
            val after6Days = 6.toDuration(DurationUnit.DAYS).toLong(DurationUnit.SECONDS) + timeOpenApp
            val after15Days = 15.toDuration(DurationUnit.DAYS).toLong(DurationUnit.SECONDS) + timeOpenApp
            // Compares day-of-year and year in the default time zone, so any hour on the same
            // local date matches. It reuses calendar1 across calls, which works because they run
            // one after another. Example: a first open at 1,000,000 s gives after3Days = 259,200 +
            // 1,000,000 = 1,259,200 s; if today is that instant's local date, the result is true.
            val isSameDay = { timeInSeconds: Long ->
                calendar1.timeInMillis = timeInSeconds * 1000
                currentDate[Calendar.DAY_OF_YEAR] == calendar1[Calendar.DAY_OF_YEAR]
                        && currentDate[Calendar.YEAR] == calendar1[Calendar.YEAR]
            }
            // The || chain stops at the first matching day, and any match means skip.
            return isSameDay(after3Days) ||
                    isSameDay(after4Days) ||
                    isSameDay(after5Days) ||
                    isSameDay(after6Days) ||
                    isSameDay(after15Days)
        }
    }
}
