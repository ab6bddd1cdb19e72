/*
 * Room database declaration whose only entity is TheoryDBLocal, accessed through ResultDbLocalDao,
 * with a version read from BuildConfig.
 */
package com.belmevex.heychina.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.data.model.entity_local_db.TheoryDBLocal

@Database(
    entities = [TheoryDBLocal::class],
    version = BuildConfig.VERSION_DATABASE_LEVEL,
    exportSchema = true,
)
abstract class ResultDatabaseLocal : RoomDatabase() {

    abstract fun resultDbLocalDao(): ResultDbLocalDao

}
