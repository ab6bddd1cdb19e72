/*
 * Builds the argument-free navigation action from the question screen to start_complete_screen;
 * the private constructor leaves only the companion.
 */
package com.belmevex.heychina.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

class QuestionFragmentDirections private constructor() {
    companion object {
        fun startCompleteScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.start_complete_screen)
    }
}
