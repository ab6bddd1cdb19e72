/*
 * Resolves CreationExtras by falling back from the passed producer, to
 * defaultViewModelCreationExtras of an owner implementing HasDefaultViewModelProviderFactory, to
 * CreationExtras.Empty.
 */
package com.belmevex.heychina.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class UnitFragmentDefaultExtras(
    private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading ownerDelegate.value starts the Lazy, so the owner is resolved only when there is
        // no producer.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            }
            ?: CreationExtras.Empty
    }
}
