/*
 * Offers the single action from the notebook screen to the theory screen, with no arguments,
 * through ActionOnlyNavDirections.
 */
package com.belmevex.heychina.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

class NoteBookFragmentDirections private constructor() {
  companion object {
    fun notebookFragmentStartTheoryScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.notebook_fragment_start_theory_screen)
  }
}
