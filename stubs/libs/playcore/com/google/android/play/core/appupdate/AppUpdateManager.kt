// Stand-in for Play in-app updates (com.google.android.play.core.appupdate), a store service that
// can't be had here: the update check fails, so no update is ever offered.
package com.google.android.play.core.appupdate

import android.content.Context
import com.google.android.play.core.tasks.Task

/**
 * Only availability here; Play's AppUpdateInfo also gives version code and allowed update types.
 */
class AppUpdateInfo private constructor(private val availability: Int) {
    fun updateAvailability() = availability
}

class AppUpdateManager internal constructor() {
    val appUpdateInfo: Task<AppUpdateInfo>
        get() = Task.forException(IllegalStateException("In-app updates are not available"))
}

object AppUpdateManagerFactory {
    @JvmStatic fun create(context: Context) = AppUpdateManager()
}
