/*
 * Relays one broadcast as another, limited to this app's own receivers.
 */
package com.belmevex.heychina.utils.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Called back by the share chooser once the user has picked where to share the app. It passes
 * the news on as "action_kol" to the running MainActivity, whose ActionReceiver grants the
 * sharing (KOL) trophy.
 */
class KOLBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts with any other action, or with no context, are dropped.
        if (context == null || intent?.action != "android.intent.action.KOL_ACTION") return
        // setPackage limits delivery of the relayed broadcast to receivers in this app.
        context.sendBroadcast(Intent("action_kol").setPackage(context.packageName))
    }
}
