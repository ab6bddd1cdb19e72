/*
 * Returns the ViewModelStore of the lazily resolved owner, so view models are kept in that owner's
 * store.
 */
package com.belmevex.heychina.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class UnitFragmentViewModels13(private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>) :
    kotlin.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The owner is resolved on the first call and reused after that.
        val result = ownerDelegate.value.viewModelStore
        
        return result
    }
}
