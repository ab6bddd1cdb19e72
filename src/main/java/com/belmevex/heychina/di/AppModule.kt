/*
 * Wires app-wide singletons for Hilt: a preferences helper and three separate Room databases, each
 * stored in its own file, with each DAO taken from its matching database. Every provider here is
 * marked @Singleton in SingletonComponent, so the process shares one instance of each database and
 * of the helper, and DAO requests reuse that database rather than opening another.
 */
package com.belmevex.heychina.di

import android.content.Context
import androidx.room.Room
import com.belmevex.heychina.data.local.LessonDatabaseLocal
import com.belmevex.heychina.data.local.LessonDbLocalDao
import com.belmevex.heychina.data.local.ResultDatabaseLocal
import com.belmevex.heychina.data.local.ResultDbLocalDao
import com.belmevex.heychina.data.local.WordDataBaseLocal
import com.belmevex.heychina.data.local.WordDbLocalDao
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Built on the application context, so the helper holds no reference to any activity.
     */
    @Provides
    @Singleton
    fun provideSharedPreferenceHelper(@ApplicationContext context: Context): SharedPreferenceHelper =
        SharedPreferenceHelper(context)

    /**
     * Each nested object is a separate Hilt module installed in the same component.
     */
    @Module
    @InstallIn(SingletonComponent::class)
    object DatabaseModule {
        // A database at schema version 1 with no matching migration is wiped and rebuilt on
        // upgrade; from any other version, a missing migration makes Room throw instead.
        @Provides
        @Singleton
        fun provideAppDB(@ApplicationContext appContext: Context): LessonDatabaseLocal =
            Room.databaseBuilder(
                appContext,
                LessonDatabaseLocal::class.java,
                "HEY_CHINA_DB"
            ).fallbackToDestructiveMigrationFrom(1)
                .build()

        @Provides
        @Singleton
        fun provideLocalDao(appDatabase: LessonDatabaseLocal): LessonDbLocalDao =
            appDatabase.lessonDbLocalDao()
    }

    @Module
    @InstallIn(SingletonComponent::class)
    object ResultDatabaseModule {
        /**
         * Same destructive-from-version-1 rule, but on its own file, so a wipe of the lesson
         * database leaves results untouched.
         */
        @Provides
        @Singleton
        fun provideResultDatabase(@ApplicationContext appContext: Context): ResultDatabaseLocal =
            Room.databaseBuilder(
                appContext,
                ResultDatabaseLocal::class.java,
                "RESULT_HEY_CHINA_DB"
            ).fallbackToDestructiveMigrationFrom(1)
                .build()

        @Provides
        @Singleton
        fun provideResultDao(appDatabase: ResultDatabaseLocal): ResultDbLocalDao =
            appDatabase.resultDbLocalDao()
    }

    @Module
    @InstallIn(SingletonComponent::class)
    object WordDatabaseModule {
        /**
         * Word data gets a third file and its own version history, independent of the other two
         * databases.
         */
        @Provides
        @Singleton
        fun provideWordDatabase(@ApplicationContext appContext: Context): WordDataBaseLocal =
            Room.databaseBuilder(
                appContext,
                WordDataBaseLocal::class.java,
                "WORD_DB_LOCAL"
            ).fallbackToDestructiveMigrationFrom(1)
                .build()

        @Provides
        @Singleton
        fun provideWordDao(appDatabase: WordDataBaseLocal): WordDbLocalDao =
            appDatabase.wordDbLocalDao()
    }
}
