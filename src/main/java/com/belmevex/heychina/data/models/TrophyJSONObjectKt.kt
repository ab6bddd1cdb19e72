@file:JvmName("TrophyJSONObjectKt")

package com.belmevex.heychina.data.models

import com.belmevex.heychina.data.models.entity_local_db.TrophyEntity

/**
 * Maps fields one to one, storing the sync mark as loginType, 1 or 0.
 */
fun TrophyJSONObject.toTrophyEntity(userId: String) = TrophyEntity(
    id = id,
    achieved = achieved,
    request = request,
    updateTime = updateTime,
    // Only signed-in users ("0" and "-1" are not real accounts) are marked for sync
    loginType = if (userId != "0" && userId != "-1") 1 else 0,
    userId = userId
)
