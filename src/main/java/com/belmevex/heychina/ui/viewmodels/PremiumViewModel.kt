/*
 * Exposes the result of a premium-account sync as observable state. The UI calls syncPremium with
 * an access token and request body. Collectors of stateSyncPremium see Idle, then Loading, then
 * whatever ResourceApp the repository returns.
 */
package com.belmevex.heychina.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.model.PostBodySyncPremium
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseSyncPremium
import com.belmevex.heychina.repository.PremiumRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PremiumViewModel @Inject constructor(
    app: Application,
    private val premiumRepository: PremiumRepository
): AndroidViewModel(app) {

    private val _stateSyncPremium: MutableStateFlow<ResourceApp<ResponseSyncPremium>> = MutableStateFlow(ResourceApp.Idle)
    val stateSyncPremium = _stateSyncPremium.asStateFlow()

    fun syncPremium(accessToken: String, postBodySyncPremium: PostBodySyncPremium) {
        viewModelScope.launch {
            // Loading is set inside the launched coroutine, so collectors can keep seeing the
            // previous result until the block runs. The repository result then overwrites Loading.
            _stateSyncPremium.value = ResourceApp.Loading
            _stateSyncPremium.value = premiumRepository.syncPremiumAccount(accessToken, postBodySyncPremium)
        }
    }

}
