/*
 * Room database declaration holding only WordDBLocal rows, accessed through wordDbLocalDao.
 */
package com.belmevex.heychina.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.data.model.entity_local_db.WordDBLocal

@Database(
    entities = [WordDBLocal::class],
    version = BuildConfig.VERSION_DATABASE_LEVEL,
    exportSchema = true
)
abstract class WordDataBaseLocal : RoomDatabase() {

    abstract fun wordDbLocalDao(): WordDbLocalDao

}
