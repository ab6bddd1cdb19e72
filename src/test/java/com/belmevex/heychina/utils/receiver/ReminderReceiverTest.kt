package com.belmevex.heychina.utils.receiver

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.belmevex.heychina.R
import com.belmevex.heychina.domain.entities.NotifyObject
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The reminder alarms as the system delivers them: each receiver posts its notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderReceiverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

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
        val messages = Gson().fromJson(
            context.assets.open("dataJsonNotify.json").reader().readText(), Array<NotifyObject>::class.java
        )
        assertTrue("$title / $text", messages.any { it.en == title && it.enContent == text })
        assertEquals(title, pref.titleNotify)
        assertTrue(pref.nextTimeNotify > System.currentTimeMillis())
    }

    @Test
    fun notOpenedReminderReadsItsTextsByNumericId() {
        UserPresentReceiver().onReceive(context, Intent().putExtra("type", 1))

        val notification = posted(2)
        assertEquals(context.getString(R.string.remind_you_daily_study_plan),
            notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
        assertEquals(context.getString(R.string.reminder_not_open_3_day),
            notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
    }
}
