/*
 * Chooses CreationExtras for view model creation, using extrasProducer when given and otherwise
 * the owner's default extras.
 */
package com.belmevex.heychina.ui.splash

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class SplashViewModelExtras4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  /**
   * An owner that is not HasDefaultViewModelProviderFactory falls through to CreationExtras.Empty;
   * reading the lazy owner resolves it.
   */
  override fun invoke(): CreationExtras =
      extrasProducer?.invoke()
          ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
              owner.defaultViewModelCreationExtras
            } else {
              CreationExtras.Empty
            }
          }
}
