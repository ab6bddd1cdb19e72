/*
 * Reads viewModelStore from the owner held in ownerDelegate, which is resolved on first access.
 */
package com.belmevex.heychina.ui.splash

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class SplashViewModelStore8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
