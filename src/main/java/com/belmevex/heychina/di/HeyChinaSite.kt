package com.belmevex.heychina.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier type for the HeyChina site.
 */

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HeyChinaSite
