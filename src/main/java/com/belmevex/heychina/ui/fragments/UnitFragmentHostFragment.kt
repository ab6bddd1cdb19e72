/*
 * Returns, on every call, the fragment it was built with.
 */
package com.belmevex.heychina.ui.fragments

import androidx.fragment.app.Fragment

class UnitFragmentHostFragment(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
