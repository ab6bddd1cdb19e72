/*
 * Wraps a fixed fragment as a no-argument function that returns it on every call.
 */
package com.belmevex.heychina.ui.splash

import androidx.fragment.app.Fragment

class ViewModelsFragmentSupplier2(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
