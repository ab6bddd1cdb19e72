/*
 * Calls the reminder receivers' onReceive directly and reads their notifications back through the
 * shadowed NotificationManager: id 1 for the daily reminder, id 2 for the not-opened one. The
 * daily check matches the posted pair against the bundled dataJsonNotify.json in English and
 * expects the preferences to record the title and a later next time. The boot check first runs the
 * app to its home screen so the open time and reminder time are stored. It then broadcasts
 * ACTION_BOOT_COMPLETED and inspects the alarms left in the shadowed AlarmManager.
 */
package com.belmevex.heychina.utils.receiver

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.AppRun
import com.belmevex.heychina.R
import com.belmevex.heychina.app.MyApplication
import com.belmevex.heychina.domain.entities.NotifyObject
import com.belmevex.heychina.utils.notification.ReminderType
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * The reminder alarms as the system delivers them: each receiver posts its notification; after a
 * reboot, the not-opened reminders count from the app's last start and the daily one keeps its time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderReceiverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * A missing notification comes back null, so the test fails with a NullPointerException at the
     * first read rather than with an assertion message.
     */
    private fun posted(id: Int): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).getNotification(id)
    }

    @Test
    fun dailyReminderPostsAMessageOfTheAppLanguage() {
        val pref = SharedPreferenceHelper(context)
        pref.languageApp = "en"
        ReminderReceiver().onReceive(context, Intent())

        val notification = posted(1)
        val title = notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
        val text = notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
        // Reads the same asset the expected messages come from; only membership is asserted, since
        // which entry gets posted is not fixed.
        val messages = Gson().fromJson(
            context.assets.open("dataJsonNotify.json").reader().readText(), Array<NotifyObject>::class.java
        )
        assertTrue("$title / $text", messages.any { it.en == title && it.enContent == text })
        assertEquals(title, pref.titleNotify)
        assertTrue(pref.nextTimeNotify > System.currentTimeMillis())
    }

    @Test
    fun notOpenedReminderReadsItsTextsByNumericId() {
        // The type extra is the plain number 1, and the three-day texts are expected for it.
        UserPresentReceiver().onReceive(context, Intent().putExtra("type", 1))

        val notification = posted(2)
        assertEquals(context.getString(R.string.remind_you_daily_study_plan),
            notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
        assertEquals(context.getString(R.string.reminder_not_open_3_day),
            notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
    }

    @Test
    @Config(application = MyApplication::class)
    fun bootSchedulesTheNotOpenedRemindersFromTheLastStart() {
        val app = AppRun()
        try {
            // Onboarding sets the daily reminder's time.
            app.startToHome()
        } finally {
            app.close()
        }
        // TIME_OPEN_APP is in seconds, as the bound against current millis over 1000 shows; 0
        // would mean it was never stored.
        val opened = SharedPreferenceHelper(context).preferences.getLong("TIME_OPEN_APP", 0)
        assertNotEquals(0L, opened)
        assertTrue(opened <= System.currentTimeMillis() / 1000)

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Robolectric delivers the broadcast only when the main looper runs its queue, so the
        // alarms are read after idle().
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        val in3Days = alarms.single {
            shadowOf(it.operation).savedIntent.getIntExtra("type", -1) == ReminderType.NOT_OPEN_3_DAY.ordinal
        }
        // Example: an app opened at 1,000,000 s gives (1,000,000 + 259,200) × 1000 = 1,259,200,000
        // ms, which is three days later in milliseconds.
        assertEquals((opened + 3 * 24 * 3600) * 1000, in3Days.triggerAtTime)
        // The daily reminder rings at the time the user chose.
        val chosen = SharedPreferenceHelper(context).timeReminder.split(":").map { it.toInt() }
        // Every alarm aimed at ReminderReceiver counts here, and each one must fall on the chosen
        // hour and minute in the default time zone.
        val daily = alarms.filter { shadowOf(it.operation).savedIntent.component?.className == ReminderReceiver::class.java.name }
        assertTrue(daily.isNotEmpty())
        for (alarm in daily) {
            val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
            assertEquals(chosen, listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
        }
    }
}
