/*
 * Supplies the single argument-free navigation action from the test-out screen to its completion
 * screen, reachable only through the companion.
 */
package com.belmevex.heychina.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

class TestOutFragmentDirections private constructor() {
    companion object {
        fun actionTestOutFragmentToTestOutCompleteFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_testOutFragment_to_testOutCompleteFragment)
    }
}
