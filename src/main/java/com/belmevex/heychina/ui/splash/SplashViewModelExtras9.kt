/*
 * Resolves CreationExtras for view model creation from an optional producer, falling back to the
 * lazily obtained owner.
 */
package com.belmevex.heychina.ui.splash

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class SplashViewModelExtras9(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  /**
   * The owner's defaultViewModelCreationExtras are used only when the producer is null, and Empty
   * only when the owner offers no defaults.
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
