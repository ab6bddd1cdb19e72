/*
 * Sets the answer line height to the chosen card's laid-out height plus 32, so a height of 100
 * gives 132.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView

class Question11ViewAnswerChooseLayoutListener(
    private val itemHanziChoose: CardView,
    private val view: Question11View):
    ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // Removed first so that later layout passes do not run this again.
        itemHanziChoose.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.setHeightLineAnswer(itemHanziChoose.height + 32)
    }
}
