/*
 * Picks creation extras in order: the caller's producer if one was given, else the owner's default
 * extras, else CreationExtras.Empty.
 */
package com.belmevex.heychina.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class UnitFragmentViewModels14(
    private val extrasProducer: kotlin.Function0<CreationExtras>?,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) :
    kotlin.Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Example: with a null producer and an owner that is not
        // HasDefaultViewModelProviderFactory, both lookups yield null and Empty is returned.
        val result = extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        
        return result
    }
}
