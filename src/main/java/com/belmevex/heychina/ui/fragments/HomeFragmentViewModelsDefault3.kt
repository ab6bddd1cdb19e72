/*
 * Returns the ViewModelStore of the owner held in the Lazy, resolving the Lazy here if nothing has
 * resolved it before.
 */
package com.belmevex.heychina.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class HomeFragmentViewModelsDefault3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
