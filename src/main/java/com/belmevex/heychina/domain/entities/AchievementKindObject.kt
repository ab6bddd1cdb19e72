/*
 * Groups a list of trophy records under one kind label, both nullable.
 */
package com.belmevex.heychina.domain.entities

import com.belmevex.heychina.data.models.TrophyJSONObject

data class AchievementKindObject(
    val kind: String? = null,
    val trophyList: List<TrophyJSONObject>? = null
)
