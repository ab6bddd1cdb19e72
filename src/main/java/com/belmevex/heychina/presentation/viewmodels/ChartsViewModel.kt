/*
 * Holds charts screen state without loading anything itself. It has three public MutableLiveData
 * flags that callers set directly, starting as not loading, not refreshing and first load. It also
 * has ranking and chart state flows that start Idle and are exposed read-only.
 */
package com.belmevex.heychina.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import remote.RankingRepository
import state.UiState
import javax.inject.Inject

class ChartsViewModel @Inject constructor(
    application: Application,
    private val rankingRepository: RankingRepository,
) : AndroidViewModel(application) {

    val isLoading = MutableLiveData(false)
    val isRefreshing = MutableLiveData(false)
    val isFirstLoad = MutableLiveData(true)

    private val mutableRanking = MutableStateFlow<UiState>(UiState.Idle)
    val ranking = mutableRanking.asStateFlow()

    private val mutableChart = MutableStateFlow<UiState>(UiState.Idle)
    val chart = mutableChart.asStateFlow()

}
