/*
 * Wraps a NotificationCompat.Builder in chainable setters, each returning this wrapper. Call the
 * setters in any order, then call show, which builds the notification from whatever has been set
 * so far. Several setters are plain aliases of another, so either name gives the same result.
 */
package com.belmevex.heychina.utils.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.belmevex.heychina.R

/**
 * Builds and posts the app's local notifications (daily and not-opened reminders, sale offers,
 * push messages) on the given channel. [builder] stays open for settings the setters don't cover.
 */
class ReminderNotificationBuilder(private val context: Context, channelId: String) {

    /**
     * The small icon is set here already, so a notification built with no setter calls still has
     * one; setSmallIcon only sets the same drawable again.
     */
    val builder: NotificationCompat.Builder =
        NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.ic_notification)

    fun setSmallIcon() = apply { builder.setSmallIcon(R.drawable.ic_notification) }

    fun setAutoCancel(autoCancel: Boolean = true) = apply { builder.setAutoCancel(autoCancel) }

    fun setTitle(title: String) = apply { builder.setContentTitle(title) }

    fun setContentTitle(title: String) = setTitle(title)

    fun setContent(content: String) = apply { builder.setContentText(content) }

    fun setContentText(content: String) = setContent(content)

    fun setVibrate(pattern: LongArray) = apply { builder.setVibrate(pattern) }

    fun setLight(argb: Int, onMs: Int, offMs: Int) = apply { builder.setLights(argb, onMs, offMs) }

    fun setSound(sound: Uri) = apply { builder.setSound(sound) }

    /** A tap opens [intent]. */
    fun setContentIntent(intent: Intent) = apply {
        // Request code 0 is used for every content intent from this class, so intents that differ
        // only in extras share one PendingIntent, and FLAG_UPDATE_CURRENT swaps in the newest
        // extras for all of them; FLAG_IMMUTABLE stops whoever fires it from filling in the
        // intent.
        builder.setContentIntent(
            PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    fun setIntent(intent: Intent) = setContentIntent(intent)

    /** Posts the notification; one still shown under the same [id] is replaced. */
    fun show(id: Int) {
        NotificationManagerCompat.from(context).notify(id, builder.build())
    }
}
