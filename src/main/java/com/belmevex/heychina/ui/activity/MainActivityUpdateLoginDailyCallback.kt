/*
 * Holds one stateless result handler that posts SYNC_USER_LEVEL on success and ignores other
 * results, so a single instance can serve every call.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseUserLevel
import com.belmevex.heychina.data.state.EventBusState
import org.greenrobot.eventbus.EventBus

internal val MainActivityUpdateLoginDailyCallback: (ResourceApp<ResponseUserLevel?>) -> Unit =
    { result: ResourceApp<ResponseUserLevel?> ->
        when (result) {
            is ResourceApp.Success<ResponseUserLevel?> -> {
                EventBus.getDefault().post(EventBusState.SYNC_USER_LEVEL)
            }
            else -> {}
        }
    }
