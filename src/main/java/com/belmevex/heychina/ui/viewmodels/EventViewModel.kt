/*
 * Keeps the latest keyboard event as an integer and exposes it read-only, so observers receive
 * each value set.
 */
package com.belmevex.heychina.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EventViewModel @Inject constructor(
    app: Application
) : AndroidViewModel(app) {
    private val onKeyboardItem = MutableLiveData<Int>()
    val eventKeyboard: LiveData<Int> get() = onKeyboardItem

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setEventKeyboard(event: Int) {
        onKeyboardItem.value = event
    }
}
