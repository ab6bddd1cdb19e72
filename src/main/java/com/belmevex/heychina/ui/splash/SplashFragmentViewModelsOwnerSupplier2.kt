/*
 * Forwards each call to the wrapped owner producer, so it can be passed where a Function0 is
 * expected.
 */
package com.belmevex.heychina.ui.splash

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerSupplier2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
