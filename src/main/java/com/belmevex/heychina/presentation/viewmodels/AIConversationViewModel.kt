/*
 * Translates AI chat messages and publishes each translated message on a replaying shared flow.
 * fetchTranslation first calls translateGoogleFree from zh-CN to hl. If that call fails, it hands
 * over to translateMessage, which uses translateGoogle instead. Both paths set the message's
 * translation and emit that same message object. All pending Rx requests share one
 * CompositeDisposable, and onCleared disposes it, so unfinished requests stop delivering callbacks
 * once the view model is cleared.
 */
package com.belmevex.heychina.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.models.ai_conversation.AIMessage
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import utils.TranslateRepository
import javax.inject.Inject

class AIConversationViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()

    /**
     * Replay of 100 lets a late collector still receive up to the last 100 emissions; a message
     * translated twice appears twice.
     */
    private val messageFlow = MutableSharedFlow<AIMessage>(replay = 100)
    val messages = messageFlow.asSharedFlow()

    public override fun onCleared() {
        disposables.dispose()
    }

    fun fetchTranslation(hl: String, data: AIMessage, language: String) {
        // A message with null text is skipped, with no request and no emission.
        val result = data.text ?: return

        val onSuccess: (String) -> Unit = { out ->
            if (data.text == result) {
                data.translation = out
                viewModelScope.launch {
                    messageFlow.emit(data)
                    Timber.e("messages trans emit: ${data.translation}, ${data.text}")
                }
            }
        }
        // Falls back to the full translation request with Chinese as the source language
        val onError: (String) -> Unit = {
            translateMessage(data, this, "zh-CN", hl, language)
        }

        disposables.add(
            TranslateRepository.translateGoogleFree(
                "zh-CN",
                hl,
                result,
                onSuccess,
                onError
            )
        )
    }

    companion object {
        @JvmStatic
        fun translateMessage(
            message: AIMessage,
            model: AIConversationViewModel,
            result: String,
            target: String,
            source: String
        ) {
            message.text?.let { text: String ->
                model.disposables.add(TranslateRepository.translateGoogle(text, result, target, source, { it: String ->
                    message.translation = it
                    model.viewModelScope.launch {
                        model.messageFlow.emit(message)
                        Timber.e("messages trans emit: ${message.translation}, ${message.text}")
                    }
                }) { })
            }
        }
    }
}
