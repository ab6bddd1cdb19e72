/*
 * Loads the user's conversation list into a state flow and answers per-conversation status counts.
 * loadConversation replaces the list state with the repository result on the IO dispatcher.
 * getStatusCount is a suspend lookup that reads the record for the stored user id, not an id
 * passed in.
 */
package com.belmevex.heychina.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belmevex.heychina.data.models.conversation.ObjectStatusConversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.ConversationRepository
import state.UiState
import utils.PreferenceHelper
import javax.inject.Inject

class ConversationViewModel @Inject constructor(
    application: Application,
    private val sharedPreferenceHelper: PreferenceHelper,
    private val conversationRepository: ConversationRepository
) : AndroidViewModel(application) {

    /**
     * Unlike the other backing flows this one is public, so code outside the class can also
     * overwrite the list state.
     */
    val mutableConversationList = MutableStateFlow<UiState>(UiState.Idle)
    val conversationList = mutableConversationList.asStateFlow()

    private val mutableMessages = MutableStateFlow<UiState>(UiState.Idle)
    val messages = mutableMessages.asStateFlow()

    private val mutableInput = MutableStateFlow<UiState>(UiState.Idle)
    val input = mutableInput.asStateFlow()

    private val mutableInputState = MutableStateFlow<Any?>(null)

    fun loadConversation(userId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableConversationList.value = conversationRepository.fetchConversation(userId)
        }
    }

    suspend fun getStatusCount(conversationId: String, type: Int): Int {
        var result = 0
        // Looks up status[conversationId][type.toString()]; for example, type 3 reads key "3". A
        // missing record, status map, conversation entry or key leaves the result at 0.
        conversationRepository.getConversation(sharedPreferenceHelper.getUserId())?.status?.let {
            it[conversationId]?.get(type.toString())?.let { value ->
                result = value
            }
        }
        return result
    }

}
