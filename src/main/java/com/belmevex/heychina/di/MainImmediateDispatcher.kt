/*
 * Declares a Dagger qualifier stored in class files but invisible to runtime reflection.
 */
package com.belmevex.heychina.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(value = AnnotationRetention.BINARY)
annotation class MainImmediateDispatcher
