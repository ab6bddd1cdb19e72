package com.belmevex.heychina.ui.fragments.hsk

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

/**
 * Navigation directions for the exam test screen, with one argument-free action; the private
 * constructor leaves only the companion usable.
 */
class ExamTestFragmentDirections private constructor() {
  companion object {
    fun actionExamTestFragmentToSumResultExamAdapter(): NavDirections =
        ActionOnlyNavDirections(R.id.action_examTestFragment_to_sumResultExamAdapter)
  }
}
