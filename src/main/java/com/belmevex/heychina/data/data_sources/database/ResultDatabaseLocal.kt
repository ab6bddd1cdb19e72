/*
 * Room database base class exposing one accessor for ResultDao.
 */
package com.belmevex.heychina.data.data_sources.database

import androidx.room.RoomDatabase

import C2.ResultDao

abstract class ResultDatabaseLocal : RoomDatabase() {
    abstract fun getResultDao(): ResultDao
}
