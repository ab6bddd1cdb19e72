/*
 * Pairs a nullable kind label with a nullable list of trophies.
 */
package com.belmevex.heychina.data.model

data class AchievementKindObject(
    val kind: String?, val trophyList: List<TrophyJSONObject>?
)
