/*
 * Room database base class exposing one accessor for NotebookDao.
 */
package com.belmevex.heychina.data.data_sources.database

import androidx.room.RoomDatabase

import C2.NotebookDao

abstract class NotebookDatabase : RoomDatabase() {

    abstract fun getNotebookDao(): NotebookDao
}
