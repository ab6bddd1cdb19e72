/*
 * A no-argument function that always hands back the fragment it stores.
 */
package com.belmevex.heychina.ui.fragments

import androidx.fragment.app.Fragment

private class HomeFragmentViewModelsDefault6(private val thisViewModels: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
