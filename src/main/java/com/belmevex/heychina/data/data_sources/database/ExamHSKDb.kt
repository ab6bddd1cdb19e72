/*
 * Room database exposing an ExamDao, plus a @Volatile instance field so every thread sees the
 * latest write.
 */
package com.belmevex.heychina.data.data_sources.database

import androidx.room.RoomDatabase

import C2.ExamDao

abstract class ExamHSKDb : RoomDatabase() {

    abstract fun getExamDao(): ExamDao

    companion object {
        @Volatile
        var instance: ExamHSKDb? = null
    }

}
