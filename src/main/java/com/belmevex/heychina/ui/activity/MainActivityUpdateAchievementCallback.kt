/*
 * Handles the result of an achievement update. On success it saves the activity's achievement
 * object as JSON, records the trophy as new, calls showEarnAchievement and posts a user-level sync
 * event.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseUserLevel
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.utils.helper.AppHelper
import org.greenrobot.eventbus.EventBus

internal class MainActivityUpdateAchievementCallback(
    private val activity: MainActivity,
    private val trophy: Int,
) : Function1<ResourceApp<ResponseUserLevel?>, Unit> {
    override fun invoke(result: ResourceApp<ResponseUserLevel?>) {
        when (result) {
            is ResourceApp.Success<ResponseUserLevel?> -> {
                // Every double quote in the JSON becomes "()", so {"a":1} is saved as {()a():1}.
                // This throws if achievementObject is null.
                activity.sharedPref.achievement =
                    AppHelper.toJson(activity.achievementObject!!).replace("\"", "()")
                activity.sharedPref.addAchievementNew(trophy)
                activity.showEarnAchievement()
                EventBus.getDefault().post(EventBusState.SYNC_USER_LEVEL)
            }
            else -> {}
        }
    }
}
