/*
 * Supplies the activity's default view-model factory each time it is invoked, read fresh from the
 * activity on every call.
 */
package com.belmevex.heychina.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PlanStudyDailyActivityViewModelProviderFactoryProducer(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
