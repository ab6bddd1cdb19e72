/*
 * Waits for the card's first layout, then sizes the answer line to its height plus 32, so 120
 * gives 152.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView

class Question11ViewShowsLayoutListener(
    private val itemHanziChoose: CardView,
    private val view: Question11View): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregistered before the height change so the listener runs only once.
        itemHanziChoose.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.setHeightLineAnswer(itemHanziChoose.height + 32)
    }
}
