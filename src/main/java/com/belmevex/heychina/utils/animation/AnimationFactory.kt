/*
 * Gives a ViewAnimator a card-flip look by chaining two half rotations around the switch of its
 * shown child.
 */
package com.belmevex.heychina.utils.animation

import android.widget.ViewAnimator

object AnimationFactory {

    enum class FlipDirection { LEFT_RIGHT, RIGHT_LEFT }

    /**
     * Turns a two-sided card: the shown child turns edge-on over the first half of [duration], the
     * next child is shown and turns back flat over the second half.
     */
    fun flipTransition(viewAnimator: ViewAnimator, direction: FlipDirection, duration: Long) {
        val sign = if (direction == FlipDirection.LEFT_RIGHT) 1f else -1f
        // Scaling the camera distance by density keeps the perspective alike across screens.
        viewAnimator.cameraDistance = 8000 * viewAnimator.resources.displayMetrics.density
        viewAnimator.animate().rotationY(90f * sign).setDuration(duration / 2).withEndAction {
            viewAnimator.showNext()
            // Jumping to the opposite edge-on angle lets the new child finish the turn in the same
            // direction; a 600 ms duration gives two 300 ms halves.
            viewAnimator.rotationY = -90f * sign
            viewAnimator.animate().rotationY(0f).setDuration(duration / 2).start()
        }.start()
    }
}
