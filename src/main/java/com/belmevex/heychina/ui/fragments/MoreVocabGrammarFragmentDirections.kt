/*
 * Offers the single action from the extra vocabulary and grammar screen to the flash card screen,
 * with no arguments, through ActionOnlyNavDirections.
 */
package com.belmevex.heychina.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

class MoreVocabGrammarFragmentDirections private constructor() {
  companion object {
    fun actionTheoryMoreVocabGrammarToTheoryFlashCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_theory_moreVocabGrammar_to_theoryFlashCardFragment)
  }
}
