/*
 * A placeholder question view that inflates its layout into itself and has no behavior or public
 * members of its own.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belmevex.heychina.databinding.ViewQuestionOtherBinding

class QuestionOtherView(context: Context): ConstraintLayout(context) {
    private val binding = ViewQuestionOtherBinding.inflate(LayoutInflater.from(context), this, true)
}
