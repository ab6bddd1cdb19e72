/*
 * Turns the producer's untyped result into a ViewModelStoreOwner by a hard cast.
 */
package com.belmevex.heychina.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class UnitFragmentViewModels12(private val ownerProducer: kotlin.Function0<Any?>) :
    kotlin.Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // A null or non-owner result makes the cast fail at runtime.
        val result = ownerProducer() as ViewModelStoreOwner
        
        return result
    }
}
