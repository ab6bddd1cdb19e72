/*
 * Supplies ListChoiceQuestionView with this layout's meaning text, Check button and answer list.
 * It also supplies its own check callback and grammar span.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.LayoutInflater
import com.belmevex.heychina.databinding.ViewQuestion4Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * Reads a meaning (with tappable grammar words) and picks the matching hanzi from a list; the
 * speaker plays the question audio.
 */
class Question4View(
    context: Context,
    override val preferenceHelper: SharedPreferenceHelper,
    viewModel: LocalDbViewModel
) : ListChoiceQuestionView(context, viewModel) {

    private val binding = ViewQuestion4Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These getters read through binding on each call rather than caching the views.
     */
    override val tvQuestion get() = binding.tvMean
    override val btnCheck get() = binding.btnCheck
    override val rvAnswer get() = binding.rvAnswer

    init {
        // Runs after binding is inflated, since property initializers and init blocks run in the
        // order written.
        setupButtons(binding.btnSpeaker)
    }

    override fun checkCallback() = Question4ViewCheckCallback(this)

    override fun grammarSpan(listener: (CharSequence) -> Unit, range: Pair<Int, Int>) =
        Question4ViewClickableSpan(listener, range)
}
