/*
 * Offers the single action from the log-in screen to the sign-up screen, with no arguments,
 * through ActionOnlyNavDirections.
 */
package com.belmevex.heychina.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

class LogInFragmentDirections private constructor() {
  companion object {
    fun actionLogInFragmentToSignUpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_logInFragment_to_signUpFragment)
  }
}
