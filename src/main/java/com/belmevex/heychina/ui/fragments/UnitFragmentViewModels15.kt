/*
 * Resolves the ViewModel factory from the lazily obtained owner when it exposes a default factory,
 * falling back to the wrapped fragment's default factory.
 */
package com.belmevex.heychina.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class UnitFragmentViewModels15(
    private val viewModelsFragment: Fragment,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : kotlin.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Accessing ownerDelegate.value forces the lazy owner; the safe cast gives null for owners
        // without a default factory, which selects the fragment's factory.
        val result = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: viewModelsFragment.defaultViewModelProviderFactory
        
        return result
    }
}
