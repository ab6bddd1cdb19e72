/*
 * Manages trophies and level updates. It reads trophies from the local database and maps them to
 * TrophyJSONObject, and it sends claims and level changes through the level repository.
 * claimTrophy runs on the IO dispatcher. updateLevel keeps a handle on its job so that a new
 * update cancels the previous one.
 */
package com.belmevex.heychina.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.models.TrophyJSONObject
import com.belmevex.heychina.data.models.entity_local_db.toTrophyJSONObject
import com.belmevex.heychina.data.models.request_body_api.PostBodyLevelUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remote.LevelRepository
import repository.LocalRepository
import state.UiState
import utils.PreferenceHelper
import javax.inject.Inject

class LevelViewModel @Inject constructor(
    application: Application,
    private val levelRepository: LevelRepository,
    private val localRepository: LocalRepository,
    private val sharedPreferenceHelper: PreferenceHelper
) : AndroidViewModel(application) {

    private val mutableTrophies = MutableStateFlow<UiState>(UiState.Idle)
    val trophies = mutableTrophies.asStateFlow()

    private val mutableTrophyShown = MutableStateFlow<UiState>(UiState.Idle)

    private var levelUpdating: Job? = null
    private var isLevelUpdating = false

    fun claimTrophy(trophy: TrophyJSONObject, onSync: (() -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            levelRepository.claimTrophy(trophy, onSync)
        }
    }

    suspend fun getAllTrophies(): List<TrophyJSONObject>? = localRepository.getAllTrophies(
        sharedPreferenceHelper.getUserId())?.map { it.toTrophyJSONObject() }

    /**
     * Reads trophies stored under user id "0" rather than the current user id.
     */
    suspend fun getStartTrophies(): List<TrophyJSONObject>? = localRepository.getAllTrophies("0")
        ?.map { it.toTrophyJSONObject() }

    /**
     * Runs on IO, passing i together with a fixed second argument to the repository.
     */
    suspend fun fetchTrophyUpdate(i: Int) = withContext(Dispatchers.IO) {
        levelRepository.fetchTrophyUpdate(i, 10007)
    }

    companion object {
        /**
         * Static entry point that claims a trophy with no sync callback.
         */
        @JvmStatic
        fun showTrophy(
            model: LevelViewModel,
            trophyData: TrophyJSONObject,
        ) = model.claimTrophy(trophyData, null)
    }

    suspend fun getTrophyById(id: Int): TrophyJSONObject? =
        localRepository.getTrophyById(id, sharedPreferenceHelper.getUserId())?.toTrophyJSONObject()

    fun updateLevel(accessToken: String, data: PostBodyLevelUpdate?, isClearLevelRequest: Boolean) {
        // Cancelling the previous job means only the latest call is meant to complete.
        // Cancellation is cooperative, so a request already past its last suspension point may
        // still finish.
        levelUpdating?.cancel()
        levelUpdating = null

        isLevelUpdating = isClearLevelRequest
        levelUpdating = viewModelScope.launch {
            levelRepository.updateLevel(accessToken, data)
        }
    }

}
