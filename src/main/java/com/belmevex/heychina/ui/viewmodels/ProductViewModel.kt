/*
 * Holds two independent request states for in-house ads: one for fetching the ads for a country
 * and language, and one for reporting an action on an ad. Each public method marks its own flow
 * Loading on the calling thread. It then runs the repository call on the injected IO dispatcher
 * and stores the returned ResourceApp in that same flow.
 */
package com.belmevex.heychina.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ads_inhouse.AdsInhouse
import com.belmevex.heychina.di.IoDispatcher
import com.belmevex.heychina.repository.ProductRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProductViewModel @Inject constructor(
    app: Application,
    private val productRepository: ProductRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
): AndroidViewModel(app) {

    private val _stateGetAdsInHouse = MutableStateFlow<ResourceApp<AdsInhouse>>(ResourceApp.Idle)
    val statGetAdsInHouse = _stateGetAdsInHouse.asStateFlow()

    private val _statePostActionAdsInHouse =
        MutableStateFlow<ResourceApp<String>>(ResourceApp.Idle)
    val statPostActionAdsInHouse = _statePostActionAdsInHouse.asStateFlow()

    fun getStateAdsInHouse(country: String, language: String) {
        _stateGetAdsInHouse.value = ResourceApp.Loading
        // StateFlow.value may be written from the IO dispatcher because StateFlow is thread-safe.
        // Overlapping calls each launch their own coroutine, and the last one to finish sets the
        // final value.
        viewModelScope.launch(dispatcher) {
            _stateGetAdsInHouse.value =
                productRepository.getAdsInHouse(country = country, language = language)
        }
    }

    fun getStatePostActionAdsInHouse(
        idUser: String?,
        adGroupId: Int?,
        adId: Int?,
        type: Int,
        click: Int,
        name: String?
    ) {
        _statePostActionAdsInHouse.value = ResourceApp.Loading
        viewModelScope.launch(dispatcher) {
            // The type argument is forwarded as bannerId. Null user, group, ad id and name values
            // are passed through unchanged to the repository.
            _statePostActionAdsInHouse.value = productRepository.postActionAdsInHouse(
                userId = idUser,
                adGroupId = adGroupId,
                adId = adId,
                bannerId = type,
                click = click,
                name = name
            )
        }
    }

}
