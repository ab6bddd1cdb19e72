package com.belmevex.heychina.data.models.entity_local_db

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(
    tableName = "theories",
    primaryKeys = ["id"]
)
/**
 * Keyed by id; data may be null, so readers must handle a missing payload.
 */
data class TheoryEntity(
    @NonNull val id: String,
    var data : String?
)
