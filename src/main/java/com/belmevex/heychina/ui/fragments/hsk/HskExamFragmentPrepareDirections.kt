/*
 * Supplies the navigation action from the HSK exam prepare screen to the exam test screen. The
 * action carries no arguments, and the class is used only through its companion.
 */
package com.belmevex.heychina.ui.fragments.hsk

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belmevex.heychina.R

class HskExamFragmentPrepareDirections private constructor() {
    companion object {
        fun actionHskExamFragmentPrepareToExamTestFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_hskExamFragmentPrepare_to_examTestFragment)
    }
}
