/*
 * Posts a sale notification whose title and text depend on boolean extras of the triggering
 * broadcast; tapping it opens MainActivity. The first flag that is set wins, in the order
 * isSaleWhenFirstInstall, is1HourLeft, is5HourLeft. When none is set, the generic discount strings
 * are used.
 */
package com.belmevex.heychina.utils.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager

import com.belmevex.heychina.R
import com.belmevex.heychina.ui.activity.MainActivity

import com.belmevex.heychina.utils.notification.ReminderNotificationBuilder

class NotificationSaleReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A broadcast without an intent posts nothing, because the flags can't be read.
        if (context == null || intent == null) return

        val is5HourLeft = intent.getBooleanExtra("is5HourLeft", false)
        val isSaleWhenFirstInstall = intent.getBooleanExtra("isSaleWhenFirstInstall", false)
        val is1HourLeft = intent.getBooleanExtra("is1HourLeft", false)

        // Title and content test the flags in the same order, so they always come from one pair.
        // For example, is1HourLeft and is5HourLeft both true give the 1-hour strings.
        val title = context.getString(
            when {
                isSaleWhenFirstInstall -> R.string.special_offer
                is1HourLeft -> R.string.sale_ends_in_1_hr
                is5HourLeft -> R.string.title_50off
                else -> R.string.title_discount
            }
        )
        val content = context.getString(
            when {
                isSaleWhenFirstInstall -> R.string.title_special_offer
                is1HourLeft -> R.string.title_sale_in_1_hr
                is5HourLeft -> R.string.title_50off_in_5_hr
                else -> R.string.title_discount_in_24_hr
            }
        )
        val billingIntent = Intent(context, MainActivity::class.java)
        // Goes to the "default" channel with vibration, a blue light and the default notification
        // sound.
        val notificationBuilder = ReminderNotificationBuilder(context, "default")
        notificationBuilder.builder.setAutoCancel(true)
        notificationBuilder.builder.setOngoing(false)
        notificationBuilder.setAutoCancel()
        notificationBuilder.setTitle(title)
        notificationBuilder.setContent(content)
        notificationBuilder.builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
        notificationBuilder.setContentIntent(billingIntent)
        notificationBuilder.builder.setLights(Color.BLUE, 3000, 3000)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        notificationBuilder.setSound(soundUri)
        notificationBuilder.show(2)
    }
}
