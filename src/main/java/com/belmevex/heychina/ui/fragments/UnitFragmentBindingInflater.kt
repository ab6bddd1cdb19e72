/*
 * Inflates the unit fragment's view binding, exposed as a three-argument function value that can
 * be passed wherever an inflater lambda is expected.
 */
package com.belmevex.heychina.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import com.belmevex.heychina.databinding.FragmentUnitBinding

object UnitFragmentBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentUnitBinding {
    /**
     * The Boolean is handed unchanged to inflate as its attach-to-parent flag.
     */
    override fun invoke(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, flag: Boolean
    ): FragmentUnitBinding = FragmentUnitBinding.inflate(
        layoutInflater, viewGroup, flag
    )
}
