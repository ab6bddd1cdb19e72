/*
 * Chooses the ViewModel factory: the owner's default factory when that owner provides one,
 * otherwise the fragment's own default factory.
 */
package com.belmevex.heychina.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class UnitFragmentViewModels10(
    private val viewModelsFragment: Fragment,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : kotlin.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the lazy owner on first use; an owner that does not
        // implement HasDefaultViewModelProviderFactory falls back to the fragment.
        val result = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: viewModelsFragment.defaultViewModelProviderFactory
        
        return result
    }
}
