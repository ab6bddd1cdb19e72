/*
 * Runs five user account requests against the repository: profile update, email registration,
 * email login, init login and Google login. Each request has its own private MutableStateFlow,
 * starting at Idle and exposed to the UI as a read-only SharedFlow. Each public method starts a
 * coroutine in viewModelScope and assigns the repository's result to its flow. All except
 * initLogin first set Loading. The requests share no state, so they can be called in any order,
 * and repeated calls to one method write to the same flow.
 */
package com.belmevex.heychina.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.model.PostBodyLogin
import com.belmevex.heychina.data.model.PostBodyLoginGoogle
import com.belmevex.heychina.data.model.PostBodyRegister
import com.belmevex.heychina.data.model.PostBodyUpdateProfile
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseUser
import com.belmevex.heychina.repository.UserRepository
import com.belmevex.heychina.utils.helper.AppHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class UserViewModel @Inject constructor(
    app: Application,
    private val userRepository: UserRepository
) : AndroidViewModel(app) {

    /**
     * Exposing a StateFlow as a SharedFlow still hands each new collector the latest value at
     * once. A value equal to the current one is dropped, so two identical results in a row reach
     * collectors only once.
     */
    private val _stateFlowUpdateProfile =
        MutableStateFlow<ResourceApp<ResponseUser>>(ResourceApp.Idle)
    val stateFlowUpdateProfile: SharedFlow<ResourceApp<ResponseUser>> =
        _stateFlowUpdateProfile.asSharedFlow()

    private val _stateFlowRegisterWithEmail =
        MutableStateFlow<ResourceApp<ResponseUser>>(ResourceApp.Idle)
    val stateFlowRegisterWithEmail: SharedFlow<ResourceApp<ResponseUser>> =
        _stateFlowRegisterWithEmail.asSharedFlow()

    private val _stateFlowLoginWithEmail =
        MutableStateFlow<ResourceApp<ResponseUser>>(ResourceApp.Idle)
    val stateFlowLoginWithEmail: SharedFlow<ResourceApp<ResponseUser>> =
        _stateFlowLoginWithEmail.asSharedFlow()

    private val _stateFlowInitLogin =
        MutableStateFlow<ResourceApp<ResponseUser>>(ResourceApp.Idle)
    val stateFlowInitLogin: SharedFlow<ResourceApp<ResponseUser>> =
        _stateFlowInitLogin.asSharedFlow()

    private val _stateFlowLoginWithGoogle =
        MutableStateFlow<ResourceApp<ResponseUser>>(ResourceApp.Idle)
    val stateFlowLoginWithGoogle: SharedFlow<ResourceApp<ResponseUser>> =
        _stateFlowLoginWithGoogle.asSharedFlow()

    fun updateProfile(accessToken: String, postBodyUpdateProfile: PostBodyUpdateProfile) {
        viewModelScope.launch {
            // Loading is set before the suspending repository call, so collectors see it while the
            // request runs; the result then replaces it on the next line.
            _stateFlowUpdateProfile.update {
                ResourceApp.Loading
            }
            _stateFlowUpdateProfile.value = userRepository.updateProfile(accessToken, postBodyUpdateProfile)
        }
    }

    fun registerWithEmail(postBodyRegister: PostBodyRegister) {
        viewModelScope.launch {
            _stateFlowRegisterWithEmail.update {
                ResourceApp.Loading
            }
            _stateFlowRegisterWithEmail.value = userRepository.registerWithEmail(postBodyRegister)
        }
    }

    fun loginWithEmail(postBodyLogin: PostBodyLogin) {
        viewModelScope.launch {
            _stateFlowLoginWithEmail.update {
                ResourceApp.Loading
            }
            _stateFlowLoginWithEmail.value = userRepository.loginWithEmail(postBodyLogin)
        }
    }

    fun initLogin(accessToken: String) {
        viewModelScope.launch {
            // The device id comes from the application context, not from the caller. No Loading is
            // emitted here, so the flow jumps straight from its previous value to the result.
            val deviceId = AppHelper.getDeviceId(getApplication<Application>().applicationContext)
            _stateFlowInitLogin.value = userRepository.initLogin(accessToken, deviceId)
        }
    }

    fun loginWithGoogle(postBodyLogin: PostBodyLoginGoogle) {
        // viewModelScope cancels this coroutine when the view model is cleared, so a request still
        // running then leaves Loading as the flow's last value.
        viewModelScope.launch {
            _stateFlowLoginWithGoogle.update {
                ResourceApp.Loading
            }
            _stateFlowLoginWithGoogle.value = userRepository.loginWithGoogle(postBodyLogin)
        }
    }
}
