/*
 * Dialogue word-order question in which B's reply is built. It binds ViewQuestion11Binding's views
 * to the base class, including tvBlank on B's line, so the reply shows the pieces placed. The
 * answer lines are sized from the first choice item's content view. Because showing pinyin or
 * changing the font size can change that view's height, updateShows and updateFontSize hand the
 * view to a new layout listener after calling the base versions.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.LayoutInflater
import com.belmevex.heychina.databinding.ViewQuestion11Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * A two-line dialogue: A's sentence is given and B's reply is put together by tapping its hanzi
 * pieces in order; a placed piece goes back when tapped.
 */
class Question11View(context: Context, viewModel: LocalDbViewModel) : HanziOrderQuestionView(context, viewModel) {

    /**
     * binding must stay declared above init, because the overridden getters used by setupButtons
     * during init read it.
     */
    private val binding = ViewQuestion11Binding.inflate(LayoutInflater.from(context), this, true)
    override val preferenceHelper: SharedPreferenceHelper by lazy(Question11ViewPreferenceHelperProvider(context))
    override val tvQuestion get() = binding.tvHanzi
    override val tvPinyin get() = binding.tvPinyin
    override val tvTitle get() = binding.tvTitle
    override val tvA get() = binding.tvA
    override val tvB get() = binding.tvB
    override val tvBlank get() = binding.tvBAns
    override val btnCheck get() = binding.btnCheck
    override val flChoose get() = binding.flChoose
    override val flAnswer get() = binding.flAnswer
    override val layoutLine get() = binding.layoutLine

    init {
        setupButtons(binding.btnSpeaker, Question11ViewChooseUpdateListener())
    }

    override fun checkCallback() = Question11ViewCheckCallback(this)

    override fun grammarSpan(listener: (CharSequence) -> Unit, range: Pair<Int, Int>) =
        Question11ViewClickableSpan(listener, range)

    // The answer lines are spaced by the height of a piece to choose, known once it is laid out.
    override fun onChoicesAdded() {
        // This needs choices to exist; with no answer pieces, nothing is measured here.
        chooseViewList.firstOrNull()?.getViewContent()?.let {
            // A global layout listener fires after layout passes, when the item has a height; the
            // listener is given the measured view and this question.
            it.viewTreeObserver.addOnGlobalLayoutListener(Question11ViewAnswerChooseLayoutListener(it, this))
        }
    }

    override fun updateShows() {
        super.updateShows()
        // Each call adds another listener for the current first choice item.
        chooseViewList.firstOrNull()?.getViewContent()?.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(Question11ViewShowsLayoutListener(it, this))
        }
    }

    override fun updateFontSize() {
        super.updateFontSize()
        // setupButtons calls this during init, before any choices exist, so that first call adds
        // no listener.
        chooseViewList.firstOrNull()?.getViewContent()?.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(Question11ViewFontSizeLayoutListener(it, this))
        }
    }
}
