/*
 * Shared base for the list choice questions. setupUI shows the question, clears the blank and
 * builds the shuffled options with buildAnswers. It puts them in one HanziAnswerAdapter, which is
 * made on the first call and refilled on later calls. A tap on an option goes through
 * itemClickListener, which records the 1-based position and whether the option is right, enables
 * Check, fills the blank and plays the option's audio. Subclasses supply rvAnswer and
 * checkCallback and call setupButtons from their init.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.heychina.data.model.WordAnswerObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.ui.adapters.HanziAnswerAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper

/**
 * A choice question (types 4, 5, 6 and 8): the answer is picked from a list of options and the
 * check button then checks it; in a dialogue the picked option fills the blank.
 */
abstract class ListChoiceQuestionView(context: Context, viewModel: LocalDbViewModel) :
    GrammarQuestionView(context, viewModel) {

    protected abstract val rvAnswer: RecyclerView
    /**
     * Whether the picked option is the right one, as the adapter reported on the last tap that
     * changed the pick.
     */
    internal var isCorrect = false
    /**
     * The 1-based position of the picked option; 0 means none is picked, which keeps Check from
     * acting.
     */
    private var itemSelected = 0
    private var adapter: HanziAnswerAdapter? = null
    private var answers: List<WordAnswerObject> = listOf()

    /**
     * The check of the picked option; each question type has its own.
     */
    protected abstract fun checkCallback(): VoidCallback

    /**
     * Called from the subclass's init, once its layout is inflated.
     */
    protected fun setupButtons(btnSpeaker: View) {
        btnSpeaker.setOnClickListener { playAudio(audioUrl) }
        btnCheck.setOnClickListener {
            // Nothing is checked until an answer is picked.
            if (itemSelected != 0) AnimationHelper.scaleAnimation(it, checkCallback(), 0.96f)
        }
        updateFontSize()
    }

    override fun setupUI(value: ResponseLesson.LessonDetail.Unit.Content) {
        showQuestion(value)
        tvBlank?.text = "____"
        answers = buildAnswers(value)
        // The adapter is made only once; later questions reuse it through setNewData with the
        // current selection and listener.
        if (adapter == null) {
            adapter = HanziAnswerAdapter(itemSelected, itemClickListener, preferenceHelper).also { it.submitList(answers) }
            rvAnswer.apply {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context)
                // Inside apply, a bare adapter means the RecyclerView's own property, so this
                // view's adapter field has to be named through this@ListChoiceQuestionView.
                adapter = this@ListChoiceQuestionView.adapter
            }
        } else {
            adapter?.setNewData(answers, itemSelected, itemClickListener)
        }
        updateShows()
        updateShowTitleQuestion()
        playAudio(audioUrl)
    }

    private val itemClickListener = object : HanziAnswerAdapter.ItemClickListener {
        override fun execute(itemPos: Int, isAnswerCorrect: Boolean, audioUrl: String) {
            // A tap on the option already picked does nothing; its audio does not even replay.
            if (itemSelected == itemPos) return
            itemSelected = itemPos
            setCheckEnabled(itemSelected != 0)
            isCorrect = isAnswerCorrect
            adapter?.setItemSelected(itemSelected)
            // itemPos is 1-based, so option 1 is answers[0]; a position outside the list leaves
            // the blank empty.
            tvBlank?.text = answers.getOrNull(itemPos - 1)?.hanzi ?: ""
            playAudio(audioUrl)
        }
    }

    fun updateShows() {
        showHanziPinyin()
        // notifyDataSetChanged rebinds every row, so the rows pick up the changed show settings;
        // updateFontSize does the same for the text size.
        adapter?.notifyDataSetChanged()
    }

    fun updateFontSize() {
        updateQuestionFontSize()
        adapter?.notifyDataSetChanged()
    }
}

/**
 * The answer options of a choice question: correctAnswer[0] is the 1-based number of the right
 * option. Pinyin and audio lists shorter than the answers give "". The options are shuffled after
 * each carries its own correct flag.
 */
internal fun buildAnswers(value: ResponseLesson.LessonDetail.Unit.Content): List<WordAnswerObject> {
    val answer = value.answer ?: listOf()
    val pinyin = value.pinyinAnswer ?: listOf()
    val audio = value.audioAnswer ?: listOf()
    // With no correctAnswer, "0" matches no option, since option numbers start at 1.
    val correct = value.correctAnswer?.firstOrNull() ?: "0"
    // The flag is set from the position before the shuffle: with correctAnswer ["2"] and answers
    // [x, y, z], y is flagged, and it stays flagged wherever the shuffle puts it.
    return answer.mapIndexed { i, text ->
        WordAnswerObject(text, pinyin.getOrElse(i) { "" }, audio.getOrElse(i) { "" }, correct == "${i + 1}")
    }.shuffled()
}
