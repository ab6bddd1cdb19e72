/*
 * On execution, hides the fragment's questionView through WidgetHelper.toGone, doing nothing when
 * that view is null.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.WidgetHelper

internal class HideQuestionCallback(private val fragment: QuestionFragment) : VoidCallback {
    override fun execute() {
        fragment.questionView?.let { WidgetHelper.toGone(it) }
    }
}
