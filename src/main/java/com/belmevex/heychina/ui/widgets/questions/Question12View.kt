/*
 * Dialogue word-order question in which A's question is built from pieces. tvBlank is bound to A's
 * line, so that line shows the pieces placed so far. It binds ViewQuestion12Binding's views to the
 * base class and sizes the answer lines once the choices are added, using the first choice item's
 * content height.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.LayoutInflater
import com.belmevex.heychina.databinding.ViewQuestion12Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * A two-line dialogue: B's reply is given and A's question is put together by tapping its hanzi
 * pieces in order; a placed piece goes back when tapped.
 */
class Question12View(context: Context, viewModel: LocalDbViewModel) : HanziOrderQuestionView(context, viewModel) {

    /**
     * binding must stay declared above init, because the overridden getters used by setupButtons
     * during init read it.
     */
    private val binding = ViewQuestion12Binding.inflate(LayoutInflater.from(context), this, true)
    override val preferenceHelper: SharedPreferenceHelper by lazy(Question12ViewPreferenceHelperFactory(context))
    override val tvQuestion get() = binding.tvHanzi
    override val tvPinyin get() = binding.tvPinyin
    override val tvTitle get() = binding.tvTitle
    override val tvA get() = binding.tvA
    override val tvB get() = binding.tvB
    override val tvBlank get() = binding.tvAQues
    override val btnCheck get() = binding.btnCheck
    override val flChoose get() = binding.flChoose
    override val flAnswer get() = binding.flAnswer
    override val layoutLine get() = binding.layoutLine

    init {
        setupButtons(binding.btnSpeaker, Question12ViewChooseUpdateListener())
    }

    override fun checkCallback() = Question12ViewAnswerCallback(this)

    override fun grammarSpan(listener: (CharSequence) -> Unit, range: Pair<Int, Int>) =
        Question12ViewClickableSpan(listener, range)

    // The answer lines are spaced by the height of a piece to choose, known once it is laid out.
    override fun onChoicesAdded() {
        chooseViewList.firstOrNull()?.getViewContent()?.let { card ->
            card.post { setHeightLineAnswer(card.height + 32) }
        }
    }
}
