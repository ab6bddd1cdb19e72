/*
 * A Room table caching one word's data as a JSON string, with the word text itself as the primary
 * key.
 */
package com.belmevex.heychina.data.model.entity_local_db

import androidx.room.Entity

/**
 * Keyed by word, the column the DAO looks rows up by. dataJson may be null, and id can be
 * reassigned after construction.
 */
@Entity(
    tableName = "WordDBLocal",
    primaryKeys = ["word"]
)
data class WordDBLocal(
    val word: String,
    val dataJson: String?,
    var id: String?
) {
}
