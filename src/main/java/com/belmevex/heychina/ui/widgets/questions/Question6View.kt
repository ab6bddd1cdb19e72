/*
 * Supplies ListChoiceQuestionView with this layout's dialogue views. The given line goes to
 * tvQuestion and tvPinyin, and tvBlank is A's question slot, so the picked option lands on A's
 * line.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.LayoutInflater
import com.belmevex.heychina.databinding.ViewQuestion6Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * A two-line dialogue: B's reply is given (hanzi and pinyin) and A's question is picked from the
 * list; the picked option fills A's blank.
 */
class Question6View(
    context: Context,
    override val preferenceHelper: SharedPreferenceHelper,
    viewModel: LocalDbViewModel
) : ListChoiceQuestionView(context, viewModel) {

    private val binding = ViewQuestion6Binding.inflate(LayoutInflater.from(context), this, true)
    override val tvQuestion get() = binding.tvHanzi
    override val tvPinyin get() = binding.tvPinyin
    override val tvTitle get() = binding.tvTitle
    override val tvA get() = binding.tvA
    override val tvB get() = binding.tvB
    /**
     * tvAQues is A's question line, which the picked option fills.
     */
    override val tvBlank get() = binding.tvAQues
    override val btnCheck get() = binding.btnCheck
    override val rvAnswer get() = binding.rvAnswer

    init {
        // Runs after binding is inflated, because Kotlin runs initializers and init blocks top to
        // bottom.
        setupButtons(binding.btnSpeaker)
    }

    override fun checkCallback() = Question6ViewCheckCallback(this)

    override fun grammarSpan(listener: (CharSequence) -> Unit, range: Pair<Int, Int>) =
        Question6ViewClickableSpan(listener, range)
}
