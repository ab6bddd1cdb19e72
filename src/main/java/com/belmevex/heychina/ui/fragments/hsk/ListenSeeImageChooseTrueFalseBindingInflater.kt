/*
 * Adapts FragmentListenSeeImageChooseTrueFalseBinding.inflate to the three-argument function type,
 * so it can be passed wherever a binding inflater of that shape is expected.
 */
package com.belmevex.heychina.ui.fragments.hsk

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belmevex.heychina.databinding.FragmentListenSeeImageChooseTrueFalseBinding

internal object ListenSeeImageChooseTrueFalseBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentListenSeeImageChooseTrueFalseBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentListenSeeImageChooseTrueFalseBinding.inflate(inflater, parent, attachToParent)
}
