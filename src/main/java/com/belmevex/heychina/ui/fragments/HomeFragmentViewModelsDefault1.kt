/*
 * A no-argument function that always returns the fragment it was constructed with.
 */
package com.belmevex.heychina.ui.fragments

import androidx.fragment.app.Fragment

private class HomeFragmentViewModelsDefault1(private val thisViewModels: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
