/*
 * Wraps an owner-producing function, calling it again on every invoke with no caching of the
 * result.
 */
package com.belmevex.heychina.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

internal class SecondOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
