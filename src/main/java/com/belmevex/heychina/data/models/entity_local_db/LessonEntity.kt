package com.belmevex.heychina.data.models.entity_local_db

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(
    tableName = "lessons",
    primaryKeys = ["type"]
)
/**
 * Keyed by type, so the table holds at most one row per type string.
 */
data class LessonEntity(
    @NonNull val type: String,
    var data : String?
)
