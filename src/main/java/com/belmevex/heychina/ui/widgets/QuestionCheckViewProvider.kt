/*
 * A function object that builds a fresh QuestionCheckView on each invoke, wired to the owner's
 * questionListener as read at that moment.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context

class QuestionCheckViewProvider(private val context: Context, private val owner: TestOutContentView) :
    () -> QuestionCheckView {
    override fun invoke(): QuestionCheckView {
        return QuestionCheckView(context, owner.questionListener)
    }
}
