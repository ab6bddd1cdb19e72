/*
 * Builds the splash screen's two navigation actions as argument-free NavDirections for a
 * NavController: on to onboarding, or straight to home.
 */
package com.belmevex.heychina.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToOnBoardingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_onBoardingFragment)

    fun actionSplashFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)
  }
}
