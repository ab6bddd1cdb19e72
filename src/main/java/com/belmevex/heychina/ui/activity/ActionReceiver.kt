package com.belmevex.heychina.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belmevex.heychina.utils.helper.AppHelper

class ActionReceiver(private val activity: MainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.also { c ->
            intent?.also { i ->
                if (i.action == "action_kol")
                    // Only "action_kol" broadcasts count. Nothing happens without an achievement
                    // object, and 57 is sent only when isKOL is false; it is set with 57.
                    activity.achievementObject?.also { a ->
                        AppHelper.runIfFalse(a.isKOL) {
                            a.isKOL = true
                            activity.updateAchievement(57)
                        }
                    }
            }
        }
    }
}
