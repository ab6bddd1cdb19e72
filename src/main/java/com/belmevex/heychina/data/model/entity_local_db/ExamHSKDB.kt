/*
 * A Room table that stores one exam as a raw JSON string keyed by exam id; a null dataJson means
 * no payload.
 */
package com.belmevex.heychina.data.model.entity_local_db

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "ExamHSKDB",
    primaryKeys = ["exam_id"]
)

/**
 * examId is the primary key, so a second row with the same examId collides.
 */
data class ExamHSKDB(
    @NonNull @ColumnInfo(name = "exam_id") val examId: Int,
    val dataJson: String?
)
