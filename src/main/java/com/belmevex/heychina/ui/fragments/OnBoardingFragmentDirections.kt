/*
 * Offers the single action from the onboarding screen to the home screen, with no arguments,
 * through ActionOnlyNavDirections.
 */
package com.belmevex.heychina.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

class OnBoardingFragmentDirections private constructor() {
  companion object {
    fun actionOnBoardingFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onBoardingFragment_to_homeFragment)
  }
}
