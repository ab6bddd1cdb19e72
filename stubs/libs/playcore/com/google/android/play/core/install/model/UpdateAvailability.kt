// Stand-in for Play in-app updates' availability codes (see appupdate/AppUpdateManager.kt).
package com.google.android.play.core.install.model

object UpdateAvailability {
    const val UNKNOWN = 0
    const val UPDATE_NOT_AVAILABLE = 1
    /**
     * Play also defines DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS as 3.
     */
    const val UPDATE_AVAILABLE = 2
}
