/*
 * Supplies the activity's own view-model store when invoked, so view models obtained with it are
 * kept in that activity's store.
 */
package com.belmevex.heychina.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PlanStudyDailyActivityViewModelStoreProducer(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
