// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), a service that can't be
// had here: there is no server to fetch from, so a fetch fails as it does offline, and every key
// reads as its default (0, false, "").
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long
) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200
        var fetchTimeoutInSeconds: Long = 60
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}

class FirebaseRemoteConfig internal constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Fails as a fetch does when the Remote Config server can't be reached. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forException(java.io.IOException("no Remote Config server here"))

    fun getLong(key: String): Long = 0L

    fun getBoolean(key: String): Boolean = false

    fun getString(key: String): String = ""
}
