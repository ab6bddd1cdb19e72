/*
 * Room DAO for WordDBLocal rows matched on their word column; only checkWordExists is suspend, and
 * the other methods run on the calling thread.
 */
package com.belmevex.heychina.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.belmevex.heychina.data.model.entity_local_db.WordDBLocal

@Dao
interface WordDbLocalDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(item: WordDBLocal)

    @Query("DELETE FROM WordDBLocal WHERE word = :word")
    fun deleteData(word: String)

    /**
     * The parameter named id is bound to the word column; any result above 0 means the word is
     * stored.
     */
    @Query("SELECT COUNT(*) FROM WordDBLocal WHERE word = :id")
    suspend fun checkWordExists(id: String): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateData(item: WordDBLocal)

    /**
     * Returns every WordDBLocal row with no filter.
     */
    @Query("SELECT * FROM WordDBLocal")
    fun loadAllGrammar(): List<WordDBLocal>

    @Query("SELECT * FROM WordDBLocal WHERE word = :word")
    fun loadData(word: String): WordDBLocal

}
