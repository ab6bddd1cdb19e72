/*
 * Wraps FragmentHomeBinding.inflate as a three-argument function value that takes an inflater, an
 * optional parent and an attach flag.
 */
package com.belmevex.heychina.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belmevex.heychina.databinding.FragmentHomeBinding

object HomeFragmentBindingInflater:
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentHomeBinding> {


    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(p1, p2, p3)
    }
}
