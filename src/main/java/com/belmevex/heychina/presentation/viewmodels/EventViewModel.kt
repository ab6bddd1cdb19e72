/*
 * Shares arbitrary events through one public MutableLiveData; observers attaching later still
 * receive the last value set.
 */
package com.belmevex.heychina.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

class EventViewModel @Inject constructor(
    application: Application
) : AndroidViewModel(application) {

    val events = MutableLiveData<Any>()

}
