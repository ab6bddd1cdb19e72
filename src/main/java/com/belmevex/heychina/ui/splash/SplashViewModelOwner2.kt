/*
 * Calls ownerProducer anew on every invoke and returns that owner without caching it.
 */
package com.belmevex.heychina.ui.splash

import androidx.lifecycle.ViewModelStoreOwner

private class SplashViewModelOwner2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
