package com.belmevex.heychina.data.models.entity_local_db

/**
 * dataJson may be null, and id can be reassigned after construction.
 */
data class WordEntity(
    val word: String,
    val dataJson: String?,
    var id: String?
) {
}
