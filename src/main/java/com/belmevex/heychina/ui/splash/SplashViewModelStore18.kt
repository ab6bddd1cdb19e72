/*
 * Returns the view model store of the lazily resolved owner, resolving ownerDelegate on first use.
 */
package com.belmevex.heychina.ui.splash

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class SplashViewModelStore18(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
