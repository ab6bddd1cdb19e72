package com.belmevex.heychina.data.models.entity_local_db

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(
    tableName = "exam_hsk",
    primaryKeys = ["examId"]
)

/**
 * examId is the primary key, so a second row with the same examId collides.
 */
data class ExamHskEntity(
    @NonNull val examId: Int,
    val dataJson: String?
)
