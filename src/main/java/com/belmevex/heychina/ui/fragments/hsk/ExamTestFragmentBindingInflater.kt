/*
 * Singleton function object wrapping the generated inflate call, so it can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) function is expected.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belmevex.heychina.databinding.FragmentExamTestBinding

internal object ExamTestFragmentBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentExamTestBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean)
            : FragmentExamTestBinding = FragmentExamTestBinding.inflate(inflater, parent, attachToParent)
}
