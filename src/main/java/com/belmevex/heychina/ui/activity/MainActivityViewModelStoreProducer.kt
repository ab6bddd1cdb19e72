/*
 * Supplies the activity's own view-model store, scoping view models obtained through it to that
 * activity.
 */
package com.belmevex.heychina.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStoreProducer(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
