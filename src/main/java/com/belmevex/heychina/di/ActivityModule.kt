/*
 * Supplies a FirebaseRemoteConfig to anything injected within an activity's Hilt component.
 */
package com.belmevex.heychina.di

import com.belmevex.heychina.utils.firebase.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
object ActivityModule {
    /**
     * Unscoped, so each injection point gets a freshly constructed instance.
     */
    @Provides
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig()
    }
}
