/*
 * Converts a stored trophy row to a TrophyJSONObject, leaving out primaryKey, loginType and
 * userId.
 */
@file:JvmName("TrophyEntityKt")

package com.belmevex.heychina.data.models.entity_local_db

import com.belmevex.heychina.data.models.TrophyJSONObject

fun TrophyEntity.toTrophyJSONObject(): TrophyJSONObject {
    return TrophyJSONObject(
        id,
        achieved,
        request,
        updateTime
    )
}
