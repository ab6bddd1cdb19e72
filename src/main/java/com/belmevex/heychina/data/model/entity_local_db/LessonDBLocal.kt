/*
 * A Room table caching lesson data as a raw string under a type key; data is a var, so a loaded
 * row can be changed and saved again.
 */
package com.belmevex.heychina.data.model.entity_local_db

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(
    tableName = "LessonDBLocal",
    primaryKeys = ["type"]
)
/**
 * Keyed by type, so the table holds at most one row per type string.
 */
data class LessonDBLocal(
    @NonNull val type: String,
    var data : String?
)
