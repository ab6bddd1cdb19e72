/*
 * Connects the local database to screens. Lesson, item and theory lookups run in viewModelScope
 * and are published on shared flows. Saves are fire-and-forget launches, and suspend helpers
 * return data directly. loadLessonsByType records the type that loadItemDetails later uses, so
 * item lookups follow the most recent lesson type request.
 */
package com.belmevex.heychina.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.models.entity_local_db.LessonEntity
import com.belmevex.heychina.data.models.entity_local_db.TheoryEntity
import com.belmevex.heychina.data.models.entity_local_db.WordEntity
import com.belmevex.heychina.data.models.response_api.ResponseLessonList
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.LocalRepository
import javax.inject.Inject

class DatabaseViewModel @Inject constructor(
    application: Application,
    private val localRepository: LocalRepository,
) : AndroidViewModel(application) {

    /**
     * Replay 1 lets a screen that starts collecting after the load still get the latest lesson
     * list.
     */
    private val mutableLessonRequests = MutableSharedFlow<Any>(replay = 1)
    val lessonRequests = mutableLessonRequests.asSharedFlow()

    /**
     * With no replay, an item emitted while nobody is collecting is lost.
     */
    private val mutableItemRequests = MutableSharedFlow<Any>(replay = 0)
    val itemRequests = mutableItemRequests.asSharedFlow()

    private val mutableTheoryRequests = MutableSharedFlow<Any>(replay = 1)
    val theoryRequests = mutableTheoryRequests.asSharedFlow()

    private val mutableWordRequests = MutableSharedFlow<Any>()
    val wordRequests = mutableWordRequests.asSharedFlow()

    private var items: List<Any> = ArrayList()
    private var currentType: String = ""
    private var currentIndex: Int = 0

    private val mutableItemList = MutableStateFlow<List<Any>>(emptyList())
    val itemList = mutableItemList.asStateFlow()

    fun loadLessonsByType(type: String) {
        currentType = type
        viewModelScope.launch {
            mutableLessonRequests.emit(localRepository.getLessonByType(type))
        }
    }

    fun loadItemDetails(item: String) {
        viewModelScope.launch {
            // Uses the type stored by the last loadLessonsByType call. If no entity is found
            // nothing is emitted, so collectors see no update.
            localRepository.getItemEntity(currentType, item)?.let {
                mutableItemRequests.emit(it)
            }
        }
    }

    fun saveLesson(item: LessonEntity) {
        viewModelScope.launch {
            localRepository.saveLesson(item)
        }
    }

    fun loadTheoryList(type: String) {
        // The query and the emission both run on the IO dispatcher; replay 1 keeps the latest
        // theory list for later collectors.
        viewModelScope.launch(Dispatchers.IO) {
            mutableTheoryRequests.emit(localRepository.listTheoryByCategory(type))
        }
    }

    fun saveTheory(entity: TheoryEntity?) {
        viewModelScope.launch {
            localRepository.saveTheory(entity)
        }
    }

    fun saveWord(entity: WordEntity?) {
        viewModelScope.launch {
            localRepository.saveWord(entity)
        }
    }

    /**
     * Switches to IO for the query and returns the repository result straight to the suspending
     * caller.
     */
    suspend fun fetchLessonsOffline(lessonId: String) = withContext(Dispatchers.IO) {
        localRepository.getLessonsByIdLesson(lessonId)
    }

    suspend fun fetchWordsOffline(theoryId: String) = withContext(Dispatchers.IO) {
        localRepository.getWordsByIdTheory(theoryId)
    }

    /**
     * Parses the JSON in the entity's data field into a Lesson with Gson, and returns null if the
     * entity or its data is missing. This runs in the caller's context, unlike the two helpers
     * above.
     */
    suspend fun fetchLessonData(id: String): ResponseLessonList.Lesson? {
        return localRepository.getLessonEntity(id)?.data?.let {
            Gson().fromJson(it, ResponseLessonList.Lesson::class.java)
        }
    }

    fun getItems() = items

}
