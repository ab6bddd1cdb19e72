/*
 * Runs a test-out session by changing counters and the question queue kept on a
 * TestOutContentView. check records one answer's streaks and lives and shows the check view. next
 * or nextAlphabet then removes that view and moves the position, so check must come before them.
 * The isShowAnswer flag blocks repeat checks and is never cleared in this class.
 */
package com.belmevex.heychina.ui.widgets

import android.widget.RelativeLayout

import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.helper.AnimationHelper

class TestOutQuestionListener(private val owner: TestOutContentView) : QuestionListener {
    override fun check(
        isCorrect: Boolean,
        hanzi: String,
        pinyin: String,
        mean: String,
        audioUrl: String,
        isPlayAudio: Boolean
    ) {
        if (owner.isShowAnswer) return
        owner.isShowAnswer = true

        // Each answer resets the opposite streak and raises its own, so correct, correct, wrong
        // leaves correctContinuously 0, wrongContinuously 1 and maxCorrectContinuously 2.
        if (isCorrect) {
            owner.wrongContinuously = 0
            owner.correctContinuously++
            if (owner.correctContinuously > owner.maxCorrectContinuously) {
                owner.maxCorrectContinuously = owner.correctContinuously
            }
        } else {
            owner.correctContinuously = 0
            owner.wrongContinuously++
            if (owner.wrongContinuously > owner.maxWrongContinuously) {
                owner.maxWrongContinuously = owner.wrongContinuously
            }
        }

        val lParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        owner.viewQuestionCheck.layoutParams = lParams
        owner.binding.layoutContainer.addView(owner.viewQuestionCheck)
        // owner.id must be non-null here or the !! throws; the streaks passed are the values just
        // updated.
        owner.viewQuestionCheck.show(
            owner.id!!,
            isCorrect,
            hanzi,
            pinyin,
            mean,
            audioUrl,
            isPlayAudio,
            owner.correctContinuously,
            owner.wrongContinuously
        )
        if (!isCorrect) {
            // A life is lost only on a wrong answer, after the check view is already shown.
            owner.numberAlive--
        }
    }

    override fun next(isCorrect: Boolean) {
        owner.binding.layoutContainer.removeView(owner.viewQuestionCheck)
        val q = owner.questionList[owner.currentQuestion]

        // A correct answer scores only if the question was never requeued; a null isRedo counts as
        // not requeued.
        if (isCorrect) {
            if (q.isRedo != true) {
                owner.scoreCorrect++
            }
        } else if (q.falseConsecutive < 3) {
            // Requeue the question at the end so it is asked again
            q.falseConsecutive++
            q.isRedo = true
            // The copy is appended before the original is removed, so the index still points at
            // the original even when it is the last item.
            owner.questionList.add(q)
            owner.questionList.removeAt(owner.currentQuestion)
        } else {
            // The fourth wrong answer to a question drops it, because falseConsecutive reaches 3
            // after three requeues.
            owner.questionList.removeAt(owner.currentQuestion)
        }

        // On a wrong answer the removal already shifted the next question into currentQuestion, so
        // the index stays put.
        owner.currentQuestion += if (isCorrect) 1 else 0
    }

    override fun nextAlphabet(isCorrect: Boolean) {
        owner.binding.layoutContainer.removeView(owner.viewQuestionCheck)
        // Alphabet mode scores every correct answer and never requeues.
        if (isCorrect) owner.scoreCorrect++
        owner.currentQuestion++
    }

    override fun viewCheckHide() {
        // Returns without animating when questionView is null.
        AnimationHelper.fadeOut(owner.questionView ?: return, FadeOutHideCallback(owner), 300)
    }

    override fun report() {

    }

    override fun skip() {
        owner.currentQuestion++
    }

    override fun settings(
        showHanzi: Boolean,
        showPinyin: Boolean,
        showTitleQuestion: Boolean,
        soundEffect: Boolean,
        fontChange: Int,
        audioChange: Int
    ) {
    }

}
