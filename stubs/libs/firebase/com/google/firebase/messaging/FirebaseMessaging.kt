// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a push service that can't
// be had here: topic subscriptions and token requests fail, and no message ever arrives at a
// FirebaseMessagingService.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() = Tasks.forException(unavailable())

    fun subscribeToTopic(topic: String): Task<Void> = Tasks.forException(unavailable())

    private fun unavailable() = IOException("Firebase messaging is not available")

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic fun getInstance() = instance
    }
}

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
