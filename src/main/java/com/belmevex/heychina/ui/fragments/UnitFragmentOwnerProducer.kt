/*
 * Forwards each call to the wrapped owner producer, so every invocation runs that producer again.
 */
package com.belmevex.heychina.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class UnitFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
