/*
 * Supplies ListChoiceQuestionView with this layout's dialogue views. The given line goes to
 * tvQuestion and tvPinyin, and tvBlank is B's answer slot, so the picked reply lands on B's line.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.LayoutInflater
import com.belmevex.heychina.databinding.ViewQuestion5Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * A two-line dialogue: A's sentence is given (hanzi and pinyin) and B's reply is picked from the
 * list; the picked option fills B's blank.
 */
class Question5View(
    context: Context,
    override val preferenceHelper: SharedPreferenceHelper,
    viewModel: LocalDbViewModel
) : ListChoiceQuestionView(context, viewModel) {

    private val binding = ViewQuestion5Binding.inflate(LayoutInflater.from(context), this, true)
    override val tvQuestion get() = binding.tvHanzi
    override val tvPinyin get() = binding.tvPinyin
    override val tvTitle get() = binding.tvTitle
    override val tvA get() = binding.tvA
    override val tvB get() = binding.tvB
    /**
     * Pointing tvBlank at tvBAns, B's answer line, is what sets this view apart from
     * Question6View's wiring.
     */
    override val tvBlank get() = binding.tvBAns
    override val btnCheck get() = binding.btnCheck
    override val rvAnswer get() = binding.rvAnswer

    init {
        // binding is already inflated here, as its initializer is written before this block.
        setupButtons(binding.btnSpeaker)
    }

    override fun checkCallback() = Question5ViewCheckCallback(this)

    override fun grammarSpan(listener: (CharSequence) -> Unit, range: Pair<Int, Int>) =
        Question5ViewClickableSpan(listener, range)
}
