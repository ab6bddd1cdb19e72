/*
 * Room row stored in the trophies table.
 */
package com.belmevex.heychina.data.models.entity_local_db

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import k3.AppUtils

@Entity(
    tableName = "trophies"
)
/**
 * primaryKey defaults to null so Room generates it on insert; updateTime is stamped when the
 * object is constructed.
 */
data class TrophyEntity(
    @PrimaryKey(autoGenerate = true)
    val primaryKey: Int? = null,
    @NonNull
    val id: Int?,
    val achieved: Int?,
    val request: Int?,
    var updateTime: Long = AppUtils.getCurrentTime(),
    val loginType: Int,
    val userId: String?
)
