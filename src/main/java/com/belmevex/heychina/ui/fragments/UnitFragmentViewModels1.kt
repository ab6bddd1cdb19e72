/*
 * Returns the given fragment itself, to be used as the producer of the view model store owner.
 */
package com.belmevex.heychina.ui.fragments

import androidx.fragment.app.Fragment

class UnitFragmentViewModels1(private val viewModelsFragment: Fragment) :
    kotlin.Function0<Fragment> {
    override fun invoke(): Fragment {
        val result = viewModelsFragment
        
        return result
    }
}
