/*
 * Translation word-order question. setupUI shows the sentence, builds one ItemWordChoose per
 * answer word in answer order and shows them shuffled, then sizes the answer lines from the first
 * item's height. Taps move words between flChoose and flAnswer through chooseListener and
 * removedListener, which keep answerFlowList and the check button's enabled state in step. It
 * follows the same flow as HanziOrderQuestionView, but with word items and no blank, and it wires
 * its own buttons in init.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.LayoutInflater
import com.belmevex.heychina.data.model.WordChooseObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion13Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.widgets.layout.WordAnswerFlowView
import com.belmevex.heychina.ui.widgets.questions.items.ItemWordChoose
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * A sentence in hanzi and pinyin; its translation is put together by tapping the words in order.
 * A placed word goes back when tapped.
 */
class Question13View(context: Context, viewModel: LocalDbViewModel) : GrammarQuestionView(context, viewModel) {

    /**
     * binding and the lists must stay above init: init's updateFontSize reads binding and iterates
     * the lists, and a property declared below init is still null at that point.
     */
    private val binding = ViewQuestion13Binding.inflate(LayoutInflater.from(context), this, true)
    override val preferenceHelper: SharedPreferenceHelper by lazy(Question13ViewPreferenceHelperFactory(context))
    override val tvQuestion get() = binding.tvHanzi
    override val tvPinyin get() = binding.tvPinyin
    override val tvTitle get() = binding.tvTitle
    override val btnCheck get() = binding.btnCheck
    /**
     * Placed words in tap order: this order is the translation's word order, and an empty list
     * blocks Check.
     */
    internal val answerFlowList: ArrayList<WordAnswerFlowView> = arrayListOf()
    private val chooseViewList: ArrayList<ItemWordChoose> = arrayListOf()
    private var chooseList: List<WordChooseObject> = listOf()
    private var heightLineAnswer = 0

    override fun setupUI(value: ResponseLesson.LessonDetail.Unit.Content) {
        showQuestion(value)
        setupAnswerChoose(value)
        updateShowTitleQuestion()
        playAudio(audioUrl)
    }

    override fun grammarSpan(listener: (CharSequence) -> Unit, range: Pair<Int, Int>) =
        Question13ViewClickableSpan(listener, range)

    init {
        binding.btnSpeaker.setOnClickListener { playAudio(audioUrl) }
        binding.btnCheck.setOnClickListener {
            // Nothing is checked until a piece has been placed.
            if (answerFlowList.isNotEmpty()) AnimationHelper.scaleAnimation(it, Question13ViewAnswerCallback(this), 0.96f)
        }
        binding.flChoose.setListener(Question13ViewChooseUpdateListener())
        // This runs before any question is set, so only the sentence gets sized; the lists are
        // still empty.
        updateFontSize()
    }

    private fun setupAnswerChoose(value: ResponseLesson.LessonDetail.Unit.Content) {
        // A missing answer list counts as empty, which gives no words.
        val answer = value.answer ?: listOf()
        // The id of a piece is its index in the answer list, which also indexes chooseViewList.
        chooseList = answer.mapIndexed { i, text -> WordChooseObject(i, text, false) }
        binding.flChoose.removeAllViews()
        chooseViewList.clear()
        // chooseViewList is filled in answer order, and shuffled() returns a new list, so
        // chooseViewList[id] is still the word with that id after the shuffle.
        chooseList.forEach { chooseViewList.add(ItemWordChoose(context, it, chooseListener)) }
        // Only the order on screen is shuffled.
        chooseViewList.shuffled().forEach { binding.flChoose.addView(it) }
        chooseViewList.firstOrNull()?.let { item -> item.post { setHeightLineAnswer(item.height + 32) } }
    }

    private val chooseListener = object : IntCallback {
        override fun execute(data: Int) {
            // An id outside chooseList is ignored.
            val item = chooseList.getOrNull(data) ?: return
            // Each tap makes a new view and appends it to both answerFlowList and flAnswer, so the
            // two keep the same order.
            WordAnswerFlowView(context).apply {
                setChooseObject(item)
                removeListener = removedListener
                answerFlowList.add(this)
                // binding is qualified with this@Question13View so that it names this view's
                // binding inside apply, whose receiver is the new WordAnswerFlowView.
                this@Question13View.binding.flAnswer.addView(this)
            }
            setCheckEnabled(answerFlowList.isNotEmpty())
        }
    }

    private val removedListener = object : IntCallback {
        override fun execute(data: Int) {
            // If no placed word has that id, nothing changes.
            val answerView = answerFlowList.firstOrNull { it.idItem == data } ?: return
            // The choice item with the same id gets its text back through showText; the id can
            // index chooseViewList because that list kept answer order.
            chooseViewList.getOrNull(data)?.showText()
            binding.flAnswer.removeView(answerView)
            answerFlowList.remove(answerView)
            setCheckEnabled(answerFlowList.isNotEmpty())
        }
    }

    /**
     * Draws one rule per answer line under the answer area, each heightLineAnswer apart.
     */
    internal fun setHeightLineAnswer(value: Int) {
        heightLineAnswer = value
        // The number of lines comes from the total number of words, not from how many are placed.
        drawAnswerLines(binding.layoutLine, heightLineAnswer, chooseList.size)
    }

    fun updateShows() {
        showHanziPinyin()
    }

    fun updateFontSize() {
        updateQuestionFontSize()
        answerFlowList.forEach { it.updateFontSize() }
        chooseViewList.forEach { it.updateFontSize() }
    }
}
