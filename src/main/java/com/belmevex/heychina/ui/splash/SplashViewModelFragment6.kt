/*
 * Producer that always returns the fragment it was built with.
 */
package com.belmevex.heychina.ui.splash

import androidx.fragment.app.Fragment

private class SplashViewModelFragment6(
    private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
