@file:JvmName("TrophyJSONObjectKt")

package com.belmevex.heychina.data.models

import com.belmevex.heychina.data.models.entity_local_db.TrophyEntity

/**
 * Maps fields one to one, storing id as trophy_id and isSync as 1 or 0.
 */
fun TrophyJSONObject.toTrophyEntity(userId: String) = TrophyEntity(
    trophy_id = id,
    achieved = achieved,
    request = request,
    updateTime = updateTime,
    // Only signed-in users ("0" and "-1" are not real accounts) are marked for sync
    isSync = if (userId != "0" && userId != "-1") 1 else 0,
    userId = userId
)
