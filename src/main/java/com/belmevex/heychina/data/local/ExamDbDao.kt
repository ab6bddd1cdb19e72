/*
 * Room DAO for the ExamHSKDB table, whose rows are read and deleted by exam_id; none of these
 * methods is suspend, so each runs on the calling thread.
 */
package com.belmevex.heychina.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.belmevex.heychina.data.model.entity_local_db.ExamHSKDB

@Dao
interface ExamDbDao {

    /**
     * REPLACE makes an insert that clashes with an existing row remove that row and store this one
     * instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestionData(questionItem: ExamHSKDB)

    /**
     * Returns null when no row has this exam_id.
     */
    @Query("SELECT * FROM ExamHSKDB WHERE exam_id = :examId")
    fun loadQuestionData(examId: Int): ExamHSKDB?

    @Query("DELETE FROM ExamHSKDB WHERE exam_id = :examId")
    fun deleteQuestionData(examId: Int)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateQuestionData(questionItem: ExamHSKDB)

    /**
     * Returns every stored exam row with no filter.
     */
    @Query("SELECT * FROM ExamHSKDB")
    fun loadAll(): List<ExamHSKDB>

}
