/*
 * Turns each incoming push message into a high-priority notification that opens MainActivity.
 * onMessageReceived first makes sure the FIREBASE_CHANNEL_ID channel exists. It then builds a
 * PendingIntent that carries the message's "screen" value. Title, body and image come from the
 * notification payload or the data map, and go into a ReminderNotificationBuilder. When a bitmap
 * can be loaded from the image value, it is shown both as the large icon and in a big-picture
 * style.
 */
package com.belmevex.heychina.utils.firebase



import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import com.belmevex.heychina.utils.helper.ImageHelper

import com.belmevex.heychina.utils.notification.ReminderNotificationBuilder


class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * A notification is posted only when both the title and the body are non-empty. When the message
     * carries a notification, title, body and image come from it; otherwise they come from the data map under
     * "title", "body" and "image".
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The message data, without the keys reserved by the push service
        val data = remoteMessage.data

        // Create the notification channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Created on every message; registering the same channel id again still leaves one
            // channel. On Android O and later, the notification below must name a channel that
            // exists.
            val notificationChannel = NotificationChannel(
                "FIREBASE_CHANNEL_ID", applicationContext.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        // Three outcomes: an empty data map gives "", a map without "screen" gives null, and
        // otherwise the stored value is used. MainActivity receives the result as the "screen"
        // extra.
        val screen: String? = if (!data.isEmpty()) {
            data.getOrDefault("screen", null as String?)
        } else {
            ""
        }

        val intent = Intent(this, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("screen", screen)

        // Request code 11 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent, so
        // its extras are replaced by the latest message's screen. From Android S a mutability flag
        // must be given, hence FLAG_IMMUTABLE there.
        val pendingIntent: PendingIntent =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    applicationContext, 11, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    applicationContext, 11, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

        val title = if (remoteMessage.notification == null) {
            data.getOrDefault("title", null) ?: ""
        } else {
            remoteMessage.notification?.title ?: ""
        }

        val content = if (remoteMessage.notification == null) {
            data.getOrDefault("body", null) ?: ""
        } else {
            remoteMessage.notification?.body ?: ""
        }

        // With a notification payload imageUrl is a Uri, so toString turns both branches into a
        // String. A missing image becomes "".
        val image =
            (if (remoteMessage.notification == null) (data.getOrDefault("image", null) ?: "") else (remoteMessage.notification?.imageUrl ?: "")).toString()

        // A message with a missing or empty title or body is dropped and no notification is
        // posted.
        if (title.isNotEmpty() && content.isNotEmpty()) {
            val notificationBuilder = ReminderNotificationBuilder(
                applicationContext, "FIREBASE_CHANNEL_ID"
            )
            notificationBuilder.builder.setOngoing(false)
            notificationBuilder.setAutoCancel()
            notificationBuilder.setTitle(title)
            notificationBuilder.builder.setContentIntent(pendingIntent)
            notificationBuilder.setContent(content)
            // Priority is set on the builder as well as through channel importance, because
            // devices before Android O have no channels and read this value instead.
            notificationBuilder.builder.priority = NotificationCompat.PRIORITY_HIGH
            notificationBuilder.builder.setAutoCancel(true)

            // The large icon and big-picture style are added only when the helper returns a
            // bitmap; otherwise the notification shows text only.
            val bitmap = ImageHelper.getBitmapFromURL(applicationContext, image)
            if (bitmap != null) {
                notificationBuilder.builder.setLargeIcon(bitmap)

                val notificationStyle = NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(bitmap)

                notificationBuilder.builder.setStyle(notificationStyle)
            }

            notificationBuilder.show(11)
        }
    }
}
