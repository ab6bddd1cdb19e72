/*
 * Calls the owner producer and casts its result to ViewModelStoreOwner; a null result or one of
 * another type throws.
 */
package com.belmevex.heychina.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

private class HomeFragmentViewModelsDefault2(private val ownerProducer: () -> Any?) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
