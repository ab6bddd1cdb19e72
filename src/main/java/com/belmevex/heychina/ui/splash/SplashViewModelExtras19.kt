/*
 * Supplies CreationExtras when a view model is created, preferring a caller-given producer over
 * the owner's defaults.
 */
package com.belmevex.heychina.ui.splash

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class SplashViewModelExtras19(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  /**
   * With no producer, this reads ownerDelegate.value, which resolves the lazy owner; owners
   * without default extras yield CreationExtras.Empty.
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
