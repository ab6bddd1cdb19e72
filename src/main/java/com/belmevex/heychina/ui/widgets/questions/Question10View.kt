/*
 * Word-order question bound to ViewQuestion10Binding. It maps the base class's abstract views onto
 * the inflated layout, wires the buttons in init and draws the answer lines from the height of the
 * first piece placed. It does not supply tvBlank, so there is no dialogue blank to fill.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.LayoutInflater
import com.belmevex.heychina.ui.widgets.layout.HanziAnswerFlowView
import com.belmevex.heychina.databinding.ViewQuestion10Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * Word order: the meaning is shown and the hanzi pieces are tapped, in order, from the choice
 * area into the answer lines; a placed piece goes back when tapped.
 */
class Question10View(context: Context, viewModel: LocalDbViewModel) : HanziOrderQuestionView(context, viewModel) {

    /**
     * binding must stay declared above init: the overridden getters read it, and setupButtons uses
     * those getters during init.
     */
    private val binding = ViewQuestion10Binding.inflate(LayoutInflater.from(context), this, true)
    override val preferenceHelper: SharedPreferenceHelper by lazy(Question10ViewPreferenceHelperProvider(context))
    override val tvQuestion get() = binding.tvMean
    override val tvTitle get() = binding.tvTitle
    override val btnCheck get() = binding.btnCheck
    override val flChoose get() = binding.flChoose
    override val flAnswer get() = binding.flAnswer
    override val layoutLine get() = binding.layoutLine

    init {
        setupButtons(binding.btnSpeaker, Question10ViewChooseUpdateListener())
    }

    override fun checkCallback() = Question10ViewCheckCallback(this)

    override fun grammarSpan(listener: (CharSequence) -> Unit, range: Pair<Int, Int>) =
        Question10ViewClickableSpan(listener, range)

    /**
     * The answer lines are spaced by the height of the first piece placed.
     */
    override fun onPiecePlaced(piece: HanziAnswerFlowView) {
        // post runs after layout, when piece.height is known. Once lines are drawn,
        // heightLineAnswer is nonzero and later pieces skip this. A measured height of 0 leaves it
        // at 0, so the next piece tries again.
        if (heightLineAnswer == 0) piece.post { setHeightLineAnswer(piece.height) }
    }
}
