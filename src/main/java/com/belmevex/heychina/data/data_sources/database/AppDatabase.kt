/*
 * Room database base class exposing one accessor for AppDao.
 */
package com.belmevex.heychina.data.data_sources.database

import androidx.room.RoomDatabase

import C2.AppDao

abstract class AppDatabase : RoomDatabase(){
    abstract fun getAppDao(): AppDao
}
