/*
 * Produces the owner by calling ownerProducer and casting the result to ViewModelStoreOwner; any
 * other result, including null, throws.
 */
package com.belmevex.heychina.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

private class HomeFragmentViewModelsDefault7(private val ownerProducer: () -> Any?) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
