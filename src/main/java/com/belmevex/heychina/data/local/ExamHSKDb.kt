/*
 * Room database with the single ExamHSKDB entity, reached through one lazily built instance kept
 * in the companion object. The public helpers insertDataType, loadDataType and loadAllData each
 * get that instance through getDatabase and then call ExamDbDao. Main-thread queries are allowed,
 * so each call blocks the thread that makes it. insertDataType reads the row first and then picks
 * an insert or an update.
 */
package com.belmevex.heychina.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belmevex.heychina.BuildConfig
import com.belmevex.heychina.data.model.entity_local_db.ExamHSKDB

/**
 * The version is read from a BuildConfig constant that the other databases here also use.
 */
@Database(
    entities = [ExamHSKDB::class],
    version = BuildConfig.VERSION_DATABASE_LEVEL,
    exportSchema = true
)
abstract class ExamHSKDb : RoomDatabase() {

    abstract fun questionDBDao(): ExamDbDao


    companion object {
        @Volatile
        private var INSTANCE: ExamHSKDb? = null

        private fun getDatabase(
            context: Context
        ): ExamHSKDb {
            // Once the instance exists, this returns it without taking the lock.
            if (INSTANCE != null) return INSTANCE!!
            synchronized(this) {
                // The builder gets the application context, so the database does not keep a
                // reference to the caller's context.
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    ExamHSKDb::class.java,
                    "Question-hsk-db"
                ).allowMainThreadQueries().build()

                return INSTANCE!!
            }
        }

        fun insertDataType(
            context: Context,
            questionItem: ExamHSKDB
        ) {
            // Example: if the stored row for examId 3 has a non-null dataJson, the update path
            // runs; if no row exists or dataJson is null, the insert runs.
            val chatData = loadDataType(context, questionItem.examId)
            if (chatData?.dataJson == null)
                getDatabase(context).questionDBDao()
                    .insertQuestionData(questionItem)
            else updateDataType(
                context,
                questionItem
            )
        }

        fun loadDataType(
            context: Context,
            examId: Int
        ): ExamHSKDB? {
            return getDatabase(context).questionDBDao().loadQuestionData(examId)
        }

        /**
         * Private, so callers reach it only through insertDataType's existing-row branch.
         */
        private fun updateDataType(
            context: Context,
            questionItem: ExamHSKDB
        ) {
            getDatabase(context).questionDBDao().updateQuestionData(questionItem)
        }

        fun loadAllData(context: Context): List<ExamHSKDB> {
            return getDatabase(context).questionDBDao().loadAll()
        }
    }
}
