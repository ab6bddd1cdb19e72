/*
 * Creates the messaging service through Robolectric, feeds it messages directly and reads back
 * what the shadowed NotificationManager holds under id 11. A data-only message is expected to post
 * its title and body, with a tap intent for MainActivity that carries the screen extra. When a
 * notification part with an empty body comes along with data, nothing is expected to be posted.
 */
package com.belmevex.heychina.utils.firebase

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.belmevex.heychina.ui.activity.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push message as the messaging service receives it: it posts its notification, which opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushMessageTest {

    private val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
    private val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun dataMessagePostsItsTitleAndBodyOpeningItsScreen() {
        service.onMessageReceived(RemoteMessage(mapOf("title" to "New lesson", "body" to "Come and learn", "screen" to "premium"), null))

        // Robolectric's getNotification gives null when nothing was posted under that id, and the
        // second test asserts exactly that.
        val notification = shadowOf(manager).getNotification(11)
        assertEquals("New lesson", notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
        assertEquals("Come and learn", notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        // savedIntent is the Intent the PendingIntent was made from, so its component and extras
        // show what a tap opens.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("premium", opened.getStringExtra("screen"))
    }

    @Test
    fun notificationPartWinsOverDataAndAnEmptyBodyPostsNothing() {
        val data = mapOf("title" to "From data", "body" to "Data body")
        service.onMessageReceived(RemoteMessage(data, RemoteMessage.Notification("Sale", "", null)))

        assertNull(shadowOf(manager).getNotification(11))
    }
}
