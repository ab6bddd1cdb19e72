/*
 * Wraps the generated binding's inflate method as a plain function object, so code expecting a
 * (LayoutInflater, ViewGroup?, Boolean) factory can create FragmentIntroduceUnitAlphabetBinding.
 */
package com.belmevex.heychina.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belmevex.heychina.databinding.FragmentIntroduceUnitAlphabetBinding

object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentIntroduceUnitAlphabetBinding {
    /**
     * The attach flag is passed straight to inflate.
     */
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentIntroduceUnitAlphabetBinding {
        return FragmentIntroduceUnitAlphabetBinding.inflate(inflater, container, attach)
    }
}
