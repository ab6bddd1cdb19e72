/*
 * Runs a scale animation on the given view and, once the animation's callback fires, navigates
 * from the alphabet introduction to the question screen. The fragment's unit data is passed along
 * as navigation arguments. Navigation therefore waits until the effect has finished.
 */
package com.belmevex.heychina.ui.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper

class ScaleAnimationAction(private val view: View, private val fragment: IntroduceUnitAlphabetFragment) : () -> Unit {
    override fun invoke() {
        AnimationHelper.scaleAnimation(
            view,
            object : VoidCallback {
                override fun execute() {
                    // The arguments are read from the fragment's fields when the animation ends,
                    // in this order: id, name, keyId, type, posUnit, isPass, totalUnit. The
                    // navigation call goes through AppHelper.navigateSafe.
                    AppHelper.navigateSafe(
                        fragment.findNavController(),
                        IntroduceUnitAlphabetFragmentDirections
                            .startFromUnitAlphabetToQuestionScreen(
                                fragment.id,
                                fragment.name,
                                fragment.keyId,
                                fragment.type,
                                fragment.posUnit,
                                fragment.isPass,
                                fragment.totalUnit
                            )
                    )
                }
            }
        )
    }
}
