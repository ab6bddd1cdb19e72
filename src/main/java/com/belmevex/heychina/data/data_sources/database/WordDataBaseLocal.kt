/*
 * Room database base class exposing one accessor for WordDao.
 */
package com.belmevex.heychina.data.data_sources.database

import androidx.room.RoomDatabase

import C2.WordDao

abstract class WordDataBaseLocal : RoomDatabase() {

    abstract fun getWordDao(): WordDao
}
