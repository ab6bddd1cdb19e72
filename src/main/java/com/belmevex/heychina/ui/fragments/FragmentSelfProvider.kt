/*
 * Wraps a fragment as a function that always returns that same instance.
 */
package com.belmevex.heychina.ui.fragments

import androidx.fragment.app.Fragment

internal class FragmentSelfProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
