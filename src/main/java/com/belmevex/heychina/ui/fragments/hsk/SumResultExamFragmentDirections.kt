/*
 * Holds one factory that wraps the action id
 * action_sumAnswerExamQuestionFragment_to_answerExamQuestionFragment in an
 * ActionOnlyNavDirections, which carries no arguments; the private constructor leaves only the
 * companion to call.
 */
package com.belmevex.heychina.ui.fragments.hsk

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

public class SumResultExamFragmentDirections private constructor() {
  public companion object {
    public fun actionSumAnswerExamQuestionFragmentToAnswerExamQuestionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sumAnswerExamQuestionFragment_to_answerExamQuestionFragment)
  }
}
