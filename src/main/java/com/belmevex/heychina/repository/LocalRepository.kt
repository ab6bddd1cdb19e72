/*
 * Gives callers suspend access to local lesson, theory-result and word storage through three DAOs.
 * Every method runs its DAO call inside withContext on the injected IO dispatcher, so the DAO work
 * happens there rather than on the caller's dispatcher. Lessons and theory results are saved by
 * checking for an existing row and then updating or inserting it. Words are inserted and deleted
 * directly. The private updateData overloads are reached only from the two insertData overloads.
 */
package com.belmevex.heychina.repository

import com.belmevex.heychina.data.local.LessonDbLocalDao
import com.belmevex.heychina.data.local.ResultDbLocalDao
import com.belmevex.heychina.data.local.WordDbLocalDao
import com.belmevex.heychina.data.model.entity_local_db.LessonDBLocal
import com.belmevex.heychina.data.model.entity_local_db.TheoryDBLocal
import com.belmevex.heychina.data.model.entity_local_db.WordDBLocal
import com.belmevex.heychina.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LocalRepository @Inject constructor(
    private val lessonDao: LessonDbLocalDao,
    private val resultDao: ResultDbLocalDao,
    private val wordDao: WordDbLocalDao,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    /**
     * Saves a lesson keyed by its type. If checkExist finds a row with item.type, that row is
     * updated; otherwise a new row is inserted. The check and the write are separate DAO calls.
     */
    suspend fun insertData(item: LessonDBLocal) {
        return withContext(dispatcher) {
            if (checkExist(item.type))
                updateData(item)
            else
                lessonDao.insertData(item)
        }
    }

    suspend fun getDataByType(type: String): LessonDBLocal? {
        return withContext(dispatcher) {
            lessonDao.getDataByType(type)
        }
    }

    private suspend fun updateData(questionItem: LessonDBLocal) {
        return withContext(dispatcher) {
            lessonDao.updateData(questionItem)
        }
    }

    /**
     * Returns true when the DAO count for the type is above zero, so a count of 0 gives false.
     */
    suspend fun checkExist(type: String): Boolean {
        return withContext(dispatcher) {
            lessonDao.checkLessonExists(type) > 0
        }
    }

    /**
     * Uses the same save pattern for theory results, but keys on item.id and goes through
     * resultDao.
     */
    suspend fun insertData(item: TheoryDBLocal) {
        return withContext(dispatcher) {
            if (checkExistResult(item.id))
                updateData(item)
            else
                resultDao.insertData(item)
        }
    }

    suspend fun loadData(id: String): TheoryDBLocal {
        return withContext(dispatcher) {
            resultDao.loadData(id)
        }
    }

    /**
     * Runs the same DAO lookup as getDataByType, so it also returns null for an unknown type.
     */
    suspend fun loadDataLesson(type: String): LessonDBLocal? {
        return withContext(dispatcher) {
            lessonDao.getDataByType(type)
        }
    }

    private suspend fun updateData(theoryDBItem: TheoryDBLocal) {
        return withContext(dispatcher) {
            resultDao.updateData(theoryDBItem)
        }
    }

    suspend fun checkExistResult(id: String): Boolean {
        return withContext(dispatcher) {
            resultDao.checkTheoryExists(id) > 0
        }
    }

    suspend fun loadAllData(): List<TheoryDBLocal> {
        return withContext(dispatcher) {
            resultDao.getAllData()
        }
    }

    /**
     * Unlike the lesson and theory inserts, this sends the word straight to wordDao with no
     * existence check.
     */
    suspend fun insertWordData(item: WordDBLocal) {
        return withContext(dispatcher) {
            wordDao.insertData(item)
        }
    }

    suspend fun deleteWordData(word: String) {
        return withContext(dispatcher) {
            wordDao.deleteData(word)
        }
    }

    suspend fun checkExistWord(id: String): Boolean {
        return withContext(dispatcher) {
            wordDao.checkWordExists(id) > 0
        }
    }

    suspend fun loadWordData(id: String): WordDBLocal {
        return withContext(dispatcher) {
            wordDao.loadData(id)
        }
    }

    /**
     * Returns the word rows from the DAO's loadAllGrammar query.
     */
    suspend fun loadAllDataWordDb(): List<WordDBLocal> {
        return withContext(dispatcher) {
            wordDao.loadAllGrammar()
        }
    }

}
