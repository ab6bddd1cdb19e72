/*
 * A VoidCallback that pops the fragment's navigation back stack, returning to the previous
 * destination if the stack holds one.
 */
package com.belmevex.heychina.ui.fragments

import androidx.navigation.fragment.findNavController
import com.belmevex.heychina.utils.callback.VoidCallback

class PopBackStackCallback(private val fragment: IntroduceUnitAlphabetFragment) : VoidCallback {
    override fun execute() {
        fragment.findNavController().popBackStack()
    }
}
