/*
 * Loads in-house ads through the repository on an injected dispatcher and exposes the returned
 * UiState as a read-only state flow.
 */
package com.belmevex.heychina.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import remote.AdsInHouseRepository
import state.UiState
import javax.inject.Inject

class AdsInHouseViewModel @Inject constructor(
    application: Application,
    private val adsInHouseRepository: AdsInHouseRepository,
    private val dispatcher: CoroutineDispatcher
) : AndroidViewModel(application) {

    private val mutableAdsState = MutableStateFlow<UiState>(UiState.Idle)
    val adsState = mutableAdsState.asStateFlow()

    private val mutableAdsEvent = MutableStateFlow<UiState>(UiState.Idle)

    fun loadAds(
        language: String?,
        channelIndex: Int,
        limit: Int,
        offset: Int,
        screenId: Int,
        name: String?
    ) {
        mutableAdsEvent.value = UiState.Loading
        // adsState keeps its previous value until fetchAds returns. Overlapping calls each write
        // their own result, so the last one to finish wins whatever the call order.
        viewModelScope.launch(dispatcher) {
            mutableAdsState.value =
                adsInHouseRepository.fetchAds(language, channelIndex, limit, offset, screenId, name)
        }
    }

}
