/*
 * Room DAO for LessonDBLocal rows, which it reads, checks and deletes by their type column. Every
 * method except getAllData is suspend.
 */
package com.belmevex.heychina.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.belmevex.heychina.data.model.entity_local_db.LessonDBLocal

@Dao
interface LessonDbLocalDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertData(item: LessonDBLocal)

    @Query("DELETE FROM LessonDBLocal WHERE type = :type")
    suspend fun deleteDataByType(type: String)

    /**
     * Counts only rows of this type whose data is non-null, so a row stored with null data counts
     * as missing and the result is 0.
     */
    @Query("SELECT COUNT(*) FROM LessonDBLocal WHERE data IS NOT NULL AND type = :type")
    suspend fun checkLessonExists(type: String): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateData(item: LessonDBLocal)

    /**
     * Not suspend, so it blocks the calling thread and returns every lesson row.
     */
    @Query("SELECT * FROM LessonDBLocal")
    fun getAllData(): List<LessonDBLocal>

    @Query("SELECT * FROM LessonDBLocal WHERE type = :type")
    suspend fun getDataByType(type: String): LessonDBLocal?

}
