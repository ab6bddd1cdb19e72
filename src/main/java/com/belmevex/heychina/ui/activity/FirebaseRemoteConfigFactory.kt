package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.utils.firebase.FirebaseRemoteConfig

/**
 * Returns a new FirebaseRemoteConfig on every call, for code that expects a no-argument factory.
 */
internal object FirebaseRemoteConfigFactory : () -> FirebaseRemoteConfig {
    override fun invoke(): FirebaseRemoteConfig = FirebaseRemoteConfig()
}
