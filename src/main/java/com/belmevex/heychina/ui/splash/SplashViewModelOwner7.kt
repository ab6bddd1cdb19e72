/*
 * Delegates each call to ownerProducer, so any caching is left to the caller.
 */
package com.belmevex.heychina.ui.splash

import androidx.lifecycle.ViewModelStoreOwner

private class SplashViewModelOwner7(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
