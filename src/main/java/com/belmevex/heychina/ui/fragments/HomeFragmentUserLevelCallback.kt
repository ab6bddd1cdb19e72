/*
 * Handles the user-level response. On a Success whose statusCode is 200, it drops the first cached
 * entry, saves the rest back to shared preferences, and then has the fragment check its cached
 * lesson status again. Any other result leaves the cache as it is.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.data.model.LevelUserCachedObject
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseUserLevel
import com.belmevex.heychina.utils.helper.AppHelper

private class HomeFragmentUserLevelCallback(
    private val userLevelCachedList: ArrayList<LevelUserCachedObject>,
    private val fragment: HomeFragment
) : (ResourceApp<ResponseUserLevel>) -> Unit {
    override fun invoke(resourceApp: ResourceApp<ResponseUserLevel>) {
        when (resourceApp) {
            is ResourceApp.Success -> {
                if (resourceApp.data?.statusCode == 200) {
                    if (userLevelCachedList.isNotEmpty()) {
                        // The isNotEmpty guard keeps removeFirst from throwing on an empty list.
                        // With two cached items, for example, one remains and is serialized.
                        userLevelCachedList.removeFirst()
                    }
                    // When the list ends up empty, an empty string is stored instead of a
                    // serialized list.
                    if (userLevelCachedList.isEmpty()) {
                        fragment.sharedPref.userLevelCached = ""
                    } else {
                        fragment.sharedPref.userLevelCached = AppHelper.toJson(userLevelCachedList!!)
                    }
                    fragment.checkLessonStatusCached()
                }
            }
            else -> Unit
        }
    }
}
