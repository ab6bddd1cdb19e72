/*
 * Supplies ListChoiceQuestionView with this layout's hanzi, pinyin, Check button and answer list,
 * plus its own check callback and grammar span.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.LayoutInflater
import com.belmevex.heychina.databinding.ViewQuestion8Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * A word in hanzi and pinyin; its meaning is picked from the list.
 */
class Question8View(
    context: Context,
    viewModel: LocalDbViewModel
) : ListChoiceQuestionView(context, viewModel) {

    /**
     * Unlike Question4View to Question6View, this view is not handed the helper;
     * Question8ViewPreferenceHelper makes it on the first read.
     */
    override val preferenceHelper: SharedPreferenceHelper by lazy { Question8ViewPreferenceHelper(context).invoke() }

    private val binding = ViewQuestion8Binding.inflate(LayoutInflater.from(context), this, true)
    override val tvQuestion get() = binding.tvHanzi
    override val tvPinyin get() = binding.tvPinyin
    override val btnCheck get() = binding.btnCheck
    override val rvAnswer get() = binding.rvAnswer

    init {
        // binding is inflated by now because its initializer comes first.
        setupButtons(binding.btnSpeaker)
    }

    override fun checkCallback() = Question8ViewCheckCallback(this)

    override fun grammarSpan(listener: (CharSequence) -> Unit, range: Pair<Int, Int>) =
        Question8ViewClickableSpan(listener, range)
}
