/*
 * Exposes FragmentListenChooseTextBinding.inflate as a function object taking the inflater, parent
 * and attach flag, for use wherever such an inflater lambda is expected.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belmevex.heychina.databinding.FragmentListenChooseTextBinding

internal object ListenChooseTextBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentListenChooseTextBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean) =
        FragmentListenChooseTextBinding.inflate(p1, p2, p3)
}
