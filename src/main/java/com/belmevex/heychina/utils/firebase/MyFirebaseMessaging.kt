/*
 * Static helpers for Firebase Cloud Messaging. One subscribes to a topic and reports the result
 * through callbacks, and the other fetches the device registration token and only logs it.
 */
package com.belmevex.heychina.utils.firebase

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging

object MyFirebaseMessaging {
    val TAG = "MyFirebaseMessaging"
    /**
     * Subscribe to a Firebase messaging topic
     */
    fun subscriberToTopic(topic : String,onSuccessCallback: (mess:String)-> Unit, onFailedCallback: ((mess:String)-> Unit)? = null) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener { task ->
                if(task.isSuccessful)
                    // The success callback receives the topic name, not a server message.
                    onSuccessCallback(topic)
                else
                    onFailedCallback?.invoke(topic)
            }.addOnFailureListener{
                // A failed task reaches the failure callback twice, once above with the topic and
                // once here with the exception message.
                it.message?.let { message -> onFailedCallback?.invoke(message) }
            }
    }

    fun getTokenDeviceFCM(){
        FirebaseMessaging.getInstance().token.addOnCompleteListener {task ->
            if(!task.isSuccessful){
                // A failed token fetch is dropped with no log or callback.
                return@addOnCompleteListener
            }
            val token = task.result
            Log.d(TAG, "getTokenDeviceFCM: "+token)
        }
    }
}
