/*
 * Shared base for the hanzi word-order questions. setupUI shows the question, builds one choice
 * item per answer piece and shows them shuffled; taps then move pieces between the choice area and
 * the answer area. chooseListener and removedListener keep answerFlowList, the blank and the check
 * button's enabled state in step. chooseViewList stays in answer order so that a piece's id finds
 * its choice item. Subclasses supply the layouts, call setupButtons from their init, and use
 * onChoicesAdded or onPiecePlaced to size the answer lines through setHeightLineAnswer and
 * drawAnswerLines.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.widgets.layout.FlowLayout
import com.belmevex.heychina.ui.widgets.layout.HanziAnswerFlowView
import com.belmevex.heychina.ui.widgets.questions.items.ItemHanziChoose
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper

/**
 * Word order with hanzi pieces (types 10, 11 and 12): the pieces are tapped, in order, from the
 * choice area onto the answer lines, and a placed piece goes back when tapped. In a dialogue the
 * blank shows the pieces placed so far.
 */
abstract class HanziOrderQuestionView(context: Context, viewModel: LocalDbViewModel) :
    GrammarQuestionView(context, viewModel) {

    protected abstract val flChoose: FlowLayout
    protected abstract val flAnswer: FlowLayout
    protected abstract val layoutLine: LinearLayout
    /**
     * Placed pieces in the order they were tapped: this order is the answer's order, and an empty
     * list means nothing may be checked.
     */
    internal val answerFlowList: ArrayList<HanziAnswerFlowView> = arrayListOf()
    protected val chooseViewList: ArrayList<ItemHanziChoose> = arrayListOf()
    private var chooseList: List<HanziChooseObject> = listOf()
    /**
     * Stays 0 until a subclass has measured a piece; Question10View tests for 0 to know the lines
     * are not drawn yet.
     */
    protected var heightLineAnswer = 0

    /**
     * The check of the placed pieces; each question type has its own.
     */
    protected abstract fun checkCallback(): VoidCallback

    /**
     * Called once the pieces to choose from are in the choice area.
     */
    protected open fun onChoicesAdded() {}

    /**
     * Called for each piece placed on the answer lines.
     */
    protected open fun onPiecePlaced(piece: HanziAnswerFlowView) {}

    /**
     * Called from the subclass's init, once its layout is inflated.
     */
    protected fun setupButtons(btnSpeaker: View, chooseUpdateListener: IntCallback) {
        btnSpeaker.setOnClickListener { playAudio(audioUrl) }
        // checkCallback() is called again on every accepted tap, so each subclass hands out a new
        // callback each time.
        btnCheck.setOnClickListener {
            // Nothing is checked until a piece has been placed.
            if (answerFlowList.isNotEmpty()) AnimationHelper.scaleAnimation(it, checkCallback(), 0.96f)
        }
        flChoose.setListener(chooseUpdateListener)
        // This runs during the subclass's init, before any question is set, so both lists are
        // still empty and only the question text gets sized.
        updateFontSize()
    }

    override fun setupUI(value: ResponseLesson.LessonDetail.Unit.Content) {
        showQuestion(value)
        updateBlank()
        // setupAnswerChoose ends with onChoicesAdded, so subclass sizing code there already sees
        // the new choice items.
        setupAnswerChoose(value)
        updateShowTitleQuestion()
        playAudio(audioUrl)
    }

    private fun setupAnswerChoose(value: ResponseLesson.LessonDetail.Unit.Content) {
        // A missing answer, pinyin or audio list counts as empty; with no answer list there are no
        // pieces and Check stays blocked.
        val answer = value.answer ?: listOf()
        val pinyin = value.pinyinAnswer ?: listOf()
        val audio = value.audioAnswer ?: listOf()
        // The id of a piece is its index in the answer list, which also indexes chooseViewList.
        chooseList = answer.mapIndexed { i, text ->
            HanziChooseObject(i, text, pinyin.getOrElse(i) { "" }, audio.getOrElse(i) { "" }, false)
        }
        flChoose.removeAllViews()
        chooseViewList.clear()
        // chooseViewList is filled before the shuffle, and shuffled() returns a new list, so
        // chooseViewList[i] stays the item for id i while flChoose shows another order; answers
        // [A, B, C] may show as C A B, yet chooseViewList[1] is still B.
        chooseList.forEach { chooseViewList.add(ItemHanziChoose(context, it, id, false, chooseListener)) }
        // Only the order on screen is shuffled.
        chooseViewList.shuffled().forEach { flChoose.addView(it) }
        onChoicesAdded()
    }

    private val chooseListener = object : IntCallback {
        override fun execute(data: Int) {
            // An id outside chooseList is ignored.
            val item = chooseList.getOrNull(data) ?: return
            // Each tap makes a new answer view and adds it at the end of both answerFlowList and
            // flAnswer, so the two keep the same order.
            HanziAnswerFlowView(context).apply {
                chooseObject = item
                removeListener = removedListener
                answerFlowList.add(this)
                flAnswer.addView(this)
                onPiecePlaced(this)
            }
            updateBlank()
            // The enabled state follows the same test that the check tap uses.
            setCheckEnabled(answerFlowList.isNotEmpty())
        }
    }

    private val removedListener = object : IntCallback {
        override fun execute(data: Int) {
            // The placed view is found by piece id; if no piece with that id is placed, nothing
            // changes.
            val answerView = answerFlowList.firstOrNull { it.idItem == data } ?: return
            // The id can index chooseViewList because that list kept answer order; the choice item
            // with the same id gets its text back through showText.
            chooseViewList.getOrNull(data)?.showText()
            // The view is removed from the layout and from the list together, so the two stay in
            // step.
            flAnswer.removeView(answerView)
            answerFlowList.remove(answerView)
            updateBlank()
            setCheckEnabled(answerFlowList.isNotEmpty())
        }
    }

    /**
     * The reply's blank shows the pieces placed so far, or a gap while none is.
     */
    private fun updateBlank() {
        // The hanzi are joined in placing order, so placing 我 then 是 gives 我是. tvBlank is
        // nullable, so a question type without a blank skips this.
        tvBlank?.text = if (answerFlowList.isEmpty()) "____" else answerFlowList.joinToString("") { it.hanzi }
    }

    /**
     * Draws one rule per answer line under the answer area, each heightLineAnswer apart.
     */
    internal fun setHeightLineAnswer(value: Int) {
        heightLineAnswer = value
        // The number of lines comes from the total number of pieces, not from how many are placed.
        drawAnswerLines(layoutLine, heightLineAnswer, chooseList.size)
    }

    open fun updateShows() {
        showHanziPinyin()
        // Both the placed pieces and the choice items are refreshed, so the two areas keep showing
        // the same settings.
        answerFlowList.forEach { it.updateShows() }
        chooseViewList.forEach { it.updateShows() }
    }

    open fun updateFontSize() {
        updateQuestionFontSize()
        answerFlowList.forEach { it.updateFontSize() }
        chooseViewList.forEach { it.updateFontSize() }
    }
}

/**
 * Fills layout with as many 1 dp rules as the pieces could take lines (at least two), spaced by
 * the height of one placed piece.
 */
internal fun drawAnswerLines(layout: LinearLayout, heightLine: Int, pieces: Int) {
    // A height not yet measured (0) leaves any lines already drawn untouched.
    if (heightLine <= 0) return
    layout.removeAllViews()
    // This is 1 dp in pixels, kept at 1 px or more, so a conversion that rounds to 0 still draws a
    // rule.
    val lineWidth = AppHelper.convertDpToPixel(layout.context, 1f).toInt().coerceAtLeast(1)
    // (pieces + 3) / 4 rounds pieces / 4 up: 9 pieces give 3 lines and 5 give 2, while 0 or 1
    // still give the minimum of 2.
    repeat(maxOf(2, (pieces + 3) / 4)) {
        layout.addView(View(layout.context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineWidth).apply {
                // Each rule's top margin is heightLine, so every rule sits heightLine below the
                // one before it, plus that rule's own thickness.
                topMargin = heightLine
            }
        })
    }
}
