/*
 * After the first layout of the chosen card, sets the answer line height to the card height plus
 * 32, so 80 gives 112.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView

class Question11ViewFontSizeLayoutListener(
    private val itemHanziChoose: CardView,
    private val view: Question11View):
    ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // Detaching first keeps repeated global layout passes from resetting the height again.
        itemHanziChoose.viewTreeObserver.removeOnGlobalLayoutListener(this)

        view.setHeightLineAnswer(itemHanziChoose.height + 32)
    }
}
