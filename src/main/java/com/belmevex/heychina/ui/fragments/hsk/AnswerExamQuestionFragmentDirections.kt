/*
 * Builds the navigation action from this review screen to the test screen; the action carries no
 * arguments, so callers pass a bundle separately.
 */
package com.belmevex.heychina.ui.fragments.hsk

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

class AnswerExamQuestionFragmentDirections private constructor() {
  public companion object {
    public fun actionAnswerExamQuestionFragmentToExamTestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_answerExamQuestionFragment_to_examTestFragment)
  }
}
