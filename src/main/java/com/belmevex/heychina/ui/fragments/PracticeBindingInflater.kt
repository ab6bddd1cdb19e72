/*
 * Singleton function object that inflates FragmentPracticeBinding from an inflater, an optional
 * parent and an attach flag, so it can be passed wherever such a three-argument inflate lambda is
 * expected.
 */
package com.belmevex.heychina.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belmevex.heychina.databinding.FragmentPracticeBinding

object PracticeBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPracticeBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentPracticeBinding {
        return FragmentPracticeBinding.inflate(p1, p2, p3)
    }
}
