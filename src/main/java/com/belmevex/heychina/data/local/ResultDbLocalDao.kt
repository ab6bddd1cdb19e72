/*
 * Room DAO for TheoryDBLocal rows keyed by their id column. Insert, update and the existence count
 * are suspend, while delete and both loads run on the calling thread.
 */
package com.belmevex.heychina.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.belmevex.heychina.data.model.entity_local_db.TheoryDBLocal

@Dao
interface ResultDbLocalDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertData(item: TheoryDBLocal)

    /**
     * Not suspend, unlike insertData, so it blocks the thread that calls it.
     */
    @Query("DELETE FROM TheoryDBLocal WHERE id = :id")
    fun deleteData(id: String)

    /**
     * Returns how many rows have this id; a result of 0 means none is stored.
     */
    @Query("SELECT COUNT(*) FROM TheoryDBLocal WHERE id = :id")
    suspend fun checkTheoryExists(id: String): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateData(item: TheoryDBLocal)

    @Query("SELECT * FROM TheoryDBLocal")
    fun getAllData(): List<TheoryDBLocal>

    @Query("SELECT * FROM TheoryDBLocal WHERE id = :id")
    fun loadData(id: String): TheoryDBLocal

}
