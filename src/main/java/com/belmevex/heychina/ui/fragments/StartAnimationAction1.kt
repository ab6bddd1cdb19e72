/*
 * A function object that calls fragment.startAnimation with the argument 1 when invoked.
 */
package com.belmevex.heychina.ui.fragments

class StartAnimationAction1(private val fragment: IntroduceUnitAlphabetFragment) : () -> Unit {
    override fun invoke() {
        fragment.startAnimation(1)
    }
}
