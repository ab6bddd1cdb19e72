// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), a service that can't be
// had here: it answers as a Remote Config project with no parameters published does, so a fetch
// and its activation succeed and every key reads as its default (0, false, "").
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

    /** Succeeds with nothing published: no new values were activated (false). */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getLong(key: String): Long = 0L

    fun getBoolean(key: String): Boolean = false

    fun getString(key: String): String = ""
}
