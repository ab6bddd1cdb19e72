/*
 * Wraps an action so it runs only when the update result is a success; loading and error results
 * are ignored without side effects.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ResponseUserLevel

internal class MainActivityUpdateAchievementSuccessCallback(
    private val onSuccess: Function0<Unit>,
) : Function1<ResourceApp<ResponseUserLevel?>, Unit> {
    override fun invoke(result: ResourceApp<ResponseUserLevel?>) {
        when (result) {
            is ResourceApp.Success<ResponseUserLevel?> -> {
                onSuccess.invoke()
            }
            else -> {}
        }
    }
}
