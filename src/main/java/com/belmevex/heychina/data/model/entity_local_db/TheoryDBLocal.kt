/*
 * A Room table caching theory content as a raw string under a string id, one row per id.
 */
package com.belmevex.heychina.data.model.entity_local_db

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(
    tableName = "TheoryDBLocal",
    primaryKeys = ["id"]
)
/**
 * Keyed by id; data may be null, so readers must handle a missing payload.
 */
data class TheoryDBLocal(
    @NonNull val id: String,
    var data : String?
)
