/*
 * A function object that calls fragment.startAnimation with the argument 3 when invoked.
 */
package com.belmevex.heychina.ui.fragments

class StartAnimationAction3(private val fragment: IntroduceUnitAlphabetFragment) : () -> Unit {
    override fun invoke() {
        fragment.startAnimation(3)
    }
}
