/*
 * A function object that calls fragment.startAnimation with the argument 2 when invoked.
 */
package com.belmevex.heychina.ui.fragments

class StartAnimationAction2(private val fragment: IntroduceUnitAlphabetFragment) : () -> Unit {
    override fun invoke() {
        fragment.startAnimation(2)
    }
}
