/*
 * Picks the ViewModelProvider.Factory for a lazily resolved owner, preferring the owner's own
 * default factory.
 */
package com.belmevex.heychina.ui.splash

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class SplashViewModelFactory20(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val owner = ownerDelegate.value
    // When the owner only implements ViewModelStoreOwner, the cast yields null and the fragment's
    // default factory is used instead.
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
  }
}
