/*
 * Room database declaration with the single LessonDBLocal entity; its DAO is exposed through
 * lessonDbLocalDao.
 */
package com.belmevex.heychina.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.data.model.entity_local_db.LessonDBLocal

@Database(
    entities = [LessonDBLocal::class],
    version = BuildConfig.VERSION_DATABASE_LEVEL,
    exportSchema = true
)
abstract class LessonDatabaseLocal : RoomDatabase() {

    abstract fun lessonDbLocalDao(): LessonDbLocalDao

}
