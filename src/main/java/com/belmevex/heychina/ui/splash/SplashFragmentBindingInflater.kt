/*
 * Exposes the splash layout's view binding inflate call as a singleton function object.
 */
package com.belmevex.heychina.ui.splash

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belmevex.heychina.databinding.FragmentSplashBinding

/**
 * Matches the three-argument inflate shape, so an inflater can be passed around as a value.
 */
typealias InflateBinding<T> = (LayoutInflater, ViewGroup?, Boolean) -> T

object SplashFragmentBindingInflater : InflateBinding<FragmentSplashBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSplashBinding = FragmentSplashBinding.inflate(inflater, parent, attachToParent)
}
