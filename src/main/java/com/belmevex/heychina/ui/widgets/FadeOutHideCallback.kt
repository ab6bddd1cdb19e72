/*
 * Sets the owner's question view gone; TestOutQuestionListener.viewCheckHide hands it to
 * AnimationHelper.fadeOut.
 */
package com.belmevex.heychina.ui.widgets

import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.WidgetHelper.toGone

class FadeOutHideCallback(private val owner: TestOutContentView) : VoidCallback {
    override fun execute() {
        owner.questionView?.toGone()
    }

}
