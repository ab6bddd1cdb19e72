/*
 * Gives the owner's ViewModelStore; the first call resolves the lazy owner, and later calls reuse
 * it.
 */
package com.belmevex.heychina.ui.splash

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class SplashViewModelStore3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
