/*
 * Supplies a ViewModelProvider.Factory. It uses the lazily resolved owner's default factory when
 * the owner offers one, and otherwise falls back to the given fragment's default factory.
 */
package com.belmevex.heychina.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class HomeFragmentViewModelsDefault10(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the Lazy if it has not been resolved yet. An owner
        // that does not implement HasDefaultViewModelProviderFactory yields null here.
        val owner = ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        }
        return owner ?: thisViewModels.defaultViewModelProviderFactory
    }
}
