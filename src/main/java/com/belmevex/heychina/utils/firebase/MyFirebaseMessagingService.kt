package com.belmevex.heychina.utils.firebase

import K.B_2

import W4.y_2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.graphics.drawable.IconCompat

import com.belmevex.heychina.R
import com.belmevex.heychina.presentation.activity.MainActivity
import com.google.android.material.search.a_2
import com.google.firebase.messaging.FirebaseMessagingService

import helper.ImageHelper

import notification.ReminderNotificationBuilder

import z.b_2

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * A notification is posted only when both the title and the body are non-empty. When q1() is
     * non-null, title, body and image come from it; otherwise they come from the data map under
     * "title", "body" and "image".
     */
    override fun d(remoteMessage: y_2) {
        // Build the data map from the message bundle, skipping the reserved keys
        if (remoteMessage.b == null) {
            val spaceMap = b_2<String, String>()
            val dataNotify = remoteMessage.a
            for (prefix in dataNotify.keySet()) {
                val key = prefix
                val strValue = dataNotify.get(key)
                if (strValue is String) {
                    if (!prefix.startsWith("google.") && !prefix.startsWith("gcm.") && prefix != "from" && prefix != "message_type" && prefix != "collapse_key") {
                        spaceMap[prefix] = strValue
                    }
                }
            }
            // The filtered map is stored back, so later reads of b reuse it instead of walking the
            // bundle again.
            remoteMessage.b = spaceMap
        }
        val data = remoteMessage.b

        // Create the notification channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            a_2.l()
            val notificationChannel = a_2.w(applicationContext.getString(R.string.app_name))
            a_2.m(notificationChannel)
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        // An empty data map gives an empty screen extra. A non-empty map with no "screen" key
        // gives null.
        val screen: String? = if (!data.isEmpty()) {
            data.getOrDefault("screen", null as String?)
        } else {
            ""
        }

        val intent = Intent(this, MainActivity::class.java)
        // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity instead of stacking another copy
        // on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("screen", screen)

        val pendingIntent: PendingIntent =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                // The request code is fixed at 11 and FLAG_UPDATE_CURRENT is set, so each push
                // overwrites the extras of the previous one. An older notification that is still
                // shown will open with the latest screen.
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

        val title = if (remoteMessage.q1() == null) {
            data.getOrDefault("title", null) ?: ""
        } else {
            remoteMessage.q1()?.a ?: ""
        }

        val content = if (remoteMessage.q1() == null) {
            data.getOrDefault("body", null) ?: ""
        } else {
            remoteMessage.q1()?.b ?: ""
        }

        // A missing image ends up as "", not "null", before it is passed to getBitmapFromURL.
        val image =
            (if (remoteMessage.q1() == null) (data.getOrDefault("image", null) ?: "") else (remoteMessage.q1()?.c?.let {
                Uri.parse(
                    it
                )
            } ?: "")).toString()

        if (title.isNotEmpty() && content.isNotEmpty()) {
            val notificationBuilder = ReminderNotificationBuilder(
                applicationContext, "FIREBASE_CHANNEL_ID"
            )
            notificationBuilder.builder.e(2, false)
            notificationBuilder.setAutoCancel()
            notificationBuilder.setTitle(title)
            notificationBuilder.builder.g = pendingIntent
            notificationBuilder.setContent(content)
            notificationBuilder.builder.p = 1
            notificationBuilder.builder.c(true)

            val bitmap = ImageHelper.getBitmapFromURL(applicationContext, image)
            // With no bitmap, the notification is still shown, just without the large icon and
            // style.
            if (bitmap != null) {
                notificationBuilder.builder.f(bitmap)

                val notificationStyle = B_2()

                notificationStyle.b = IconCompat.createWithBitmap(bitmap)
                notificationStyle.c = IconCompat.createWithBitmap(bitmap)

                notificationStyle.d = true

                notificationBuilder.builder.h(notificationStyle)
            }

            // The fixed id 11 means a new push replaces one that is still displayed.
            notificationBuilder.show(11)
        }
    }
}
