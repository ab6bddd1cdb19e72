/*
 * Exposes local database reads and writes from LocalRepository to the UI. Some reads run as
 * fire-and-forget launches in viewModelScope and publish their result to a shared flow; others are
 * suspend functions that return the value directly, mostly after switching to Dispatchers.IO.
 * Inserts and deletes are launched without being awaited, so a read started right after one may
 * run before it completes.
 */
package com.belmevex.heychina.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.model.entity_local_db.LessonDBLocal
import com.belmevex.heychina.data.model.entity_local_db.TheoryDBLocal
import com.belmevex.heychina.data.model.entity_local_db.WordDBLocal
import com.belmevex.heychina.repository.LocalRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class LocalDbViewModel @Inject constructor(
    app: Application,
    private val localRepository: LocalRepository,
) : AndroidViewModel(app) {
    /**
     * The positional 1 is the replay count, so a collector that subscribes after checkExists has
     * emitted still receives the latest result.
     */
    private val _sharedFlowLessonDbExists = MutableSharedFlow<Boolean>(1)
    val sharedFlowLessonDbExists: SharedFlow<Boolean> = _sharedFlowLessonDbExists.asSharedFlow()

    /**
     * There is a separate replaying flow for each lesson lookup path, so results from
     * getDataByType and getDataSyncByType never overwrite each other; a null from the repository
     * is emitted as an ordinary value.
     */
    private val _sharedFLowGetDataByType = MutableSharedFlow<LessonDBLocal?>(replay = 1)
    val sharedFLowGetDataByType: SharedFlow<LessonDBLocal?> = _sharedFLowGetDataByType.asSharedFlow()

    private val _sharedSyncFlowGetDataByType = MutableSharedFlow<LessonDBLocal?>(replay = 1)
    val sharedSyncFlowGetDataByType: SharedFlow<LessonDBLocal?> = _sharedSyncFlowGetDataByType.asSharedFlow()

    fun checkExists(type: String) {
        viewModelScope.launch {
            _sharedFlowLessonDbExists.emit(localRepository.checkExist(type))
        }
    }

    /**
     * The caller suspends until checkExistResult returns on the IO dispatcher, and its result is
     * returned unchanged.
     */
    suspend fun checkTheoryDbExists(id: String) = withContext(Dispatchers.IO) {
        localRepository.checkExistResult(id)
    }

    fun getDataByType(type: String) {
        viewModelScope.launch {
            // Only the repository query runs on IO; the emit happens back in the launching
            // coroutine.
            _sharedFLowGetDataByType.emit(withContext(Dispatchers.IO) {
                localRepository.getDataByType(
                    type
                )
            })
        }
    }

    suspend fun loadDataLesson(type: String): LessonDBLocal? {
        return withContext(Dispatchers.IO) {
            localRepository.loadDataLesson(type)
        }
    }

    suspend fun loadDataTheory(id: String): TheoryDBLocal? {
        return withContext(Dispatchers.IO) {
            localRepository.loadData(id)
        }
    }

    suspend fun loadDataWord(id: String): WordDBLocal? {
        return withContext(Dispatchers.IO) {
            localRepository.loadWordData(id)
        }
    }

    suspend fun loadAllDataWord(): List<WordDBLocal>? {
        return withContext(Dispatchers.IO) {
            localRepository.loadAllDataWordDb()
        }
    }

    fun getDataSyncByType(type: String) {
        viewModelScope.launch {
            // Unlike getDataByType, this calls the repository in viewModelScope's own context
            // without switching to IO.
            _sharedSyncFlowGetDataByType.emit(localRepository.getDataByType(type))
        }
    }

    /**
     * The overload is picked by the item's static type; callers cannot await the write.
     */
    fun insertData(item: LessonDBLocal) {
        viewModelScope.launch {
            localRepository.insertData(item)
        }
    }

    fun insertData(item: TheoryDBLocal) {
        viewModelScope.launch {
            localRepository.insertData(item)
        }
    }

    /**
     * Words go through insertWordData, not insertData.
     */
    fun insertData(item: WordDBLocal) {
        viewModelScope.launch {
            localRepository.insertWordData(item)
        }
    }

    /**
     * Runs in the caller's coroutine context, with no dispatcher switch.
     */
    suspend fun checkExistGrammar(key: String) = localRepository.checkExistWord(key)

    /**
     * The string is passed unchanged to deleteWordData as the word identifier.
     */
    fun deleteDataWord(item: String) {
        viewModelScope.launch {
            localRepository.deleteWordData(item)
        }
    }
}
