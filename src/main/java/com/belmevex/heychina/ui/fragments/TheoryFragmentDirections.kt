/*
 * Supplies the single argument-free navigation action from the theory screen to its flash-card
 * screen, reachable only through the companion.
 */
package com.belmevex.heychina.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

class TheoryFragmentDirections private constructor() {
    companion object {
        fun actionTheoryFragmentToTheoryFlashCardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_theory_fragment_to_theoryFlashCardFragment)
    }
}
