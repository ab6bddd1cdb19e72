/*
 * Setting questionObject runs the subclass's setupUI, and the protected helpers fill the shared
 * views, colour the check button and apply the hanzi, pinyin, title and font preferences.
 * showQuestion turns the <p> parts of the question text into coloured, tappable spans whose class
 * comes from the subclass's grammarSpan, and every tap goes to showGrammarDialog with the
 * questionObject current at that moment. playAudio combines id with a url through AppHelper, using
 * the saved voice mode.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * What the choice and word-order questions (types 4, 5, 6, 8 and 10 to 13) share: the question
 * sentence with its tappable grammar words, the question audio, the check button and the hanzi,
 * pinyin, title and font settings. A subclass inflates its layout and hands in its views; a view
 * its layout lacks stays null.
 */
abstract class GrammarQuestionView(context: Context, private val viewModel: LocalDbViewModel) :
    ConstraintLayout(context) {

    protected abstract val preferenceHelper: SharedPreferenceHelper
    /**
     * The text that carries the grammar words: the hanzi sentence, or the meaning.
     */
    protected abstract val tvQuestion: TextView
    protected abstract val btnCheck: CardView
    protected open val tvPinyin: TextView? get() = null
    protected open val tvTitle: TextView? get() = null
    /**
     * The "A:" and "B:" labels of a dialogue.
     */
    protected open val tvA: TextView? get() = null
    protected open val tvB: TextView? get() = null
    /**
     * The dialogue line that the answer fills.
     */
    protected open val tvBlank: TextView? get() = null
    /**
     * Passed with the audio path to AppHelper.convertUrlData at every play; empty until set.
     */
    var id: String = ""
    var questionListener: QuestionListener? = null
    /**
     * Filled by showQuestion; empty when the question has no audio, in which case
     * playAudio(audioUrl) returns at once.
     */
    internal var audioUrl = ""

    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            // Setting null keeps the views as they were; only a real question redraws them.
            value ?: return
            setupUI(value)
        }

    protected abstract fun setupUI(value: ResponseLesson.LessonDetail.Unit.Content)

    /**
     * The span of one grammar word; each question type has its own.
     */
    protected abstract fun grammarSpan(listener: (CharSequence) -> Unit, range: Pair<Int, Int>): ClickableSpan

    /**
     * Shows the question's sentence, pinyin and meaning and takes its audio.
     */
    protected fun showQuestion(value: ResponseLesson.LessonDetail.Unit.Content) {
        // Link movement is switched on only when there is grammar or a word list to open; without
        // it, ClickableSpans do not react to taps.
        if (!value.grammar.isNullOrEmpty() || !value.word.isNullOrEmpty()) {
            tvQuestion.movementMethod = LinkMovementMethod.getInstance()
        }
        tvA?.text = "A:"
        tvB?.text = "B:"
        tvQuestion.text = convertToFormatGrammar(value.textQuestion)
        tvPinyin?.text = value.pinyinQuestion ?: ""
        tvTitle?.text = value.meanQuestion ?: ""
        audioUrl = value.audioQuestion ?: ""
    }

    protected fun playAudio(url: String) {
        if (url.isEmpty()) return
        // The voice mode is read at every call, so a changed setting takes effect at the next
        // play.
        AppHelper.playAudio(preferenceHelper.voiceMode, AppHelper.convertUrlData(context, id, url), null)
    }

    /**
     * The check button is coloured while there is an answer to check, else grey.
     */
    protected fun setCheckEnabled(enabled: Boolean) {
        // Night mode only changes the disabled grey; the enabled colour is colorPrimary in both
        // themes.
        btnCheck.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (enabled) R.color.colorPrimary
                else if (preferenceHelper.isNightMode) R.color.colorGray_2 else R.color.colorGray
            )
        )
    }

    private fun convertToFormatGrammar(text: String?): SpannableString {
        if (text == null) return SpannableString("")
        // The returned positions are used as offsets into the cleaned text, one pair for each
        // tagged part.
        val (clean, positions) = AppHelper.getListPositionTagAngRemoveTag(text, "<p>", "</p>")
        val spannable = SpannableString(clean)
        // The index picks a colour from AppHelper, so the nth grammar word gets the nth colour;
        // the click span and the colour span cover the same range.
        positions.forEachIndexed { index, pair ->
            spannable.setSpan(grammarSpan(grammarTextClickListener, pair), pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(AppHelper.getResColorByIndexP(context, index)), pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * One lambda is shared by every span, and it reads questionObject when tapped, not when the
     * span was made.
     */
    private val grammarTextClickListener: (CharSequence) -> Unit = { text ->
        showGrammarDialog(context, questionObject, text, preferenceHelper, viewModel)
    }

    /**
     * Pinyin shows when asked for, or when hanzi is hidden, so the sentence never vanishes. A
     * question without pinyin keeps its text as it is.
     */
    protected fun showHanziPinyin() {
        val pinyin = tvPinyin ?: return
        // With hanzi off, pinyin shows even when its own setting is off; with hanzi on and pinyin
        // off, only the hanzi shows.
        tvQuestion.visibility = if (preferenceHelper.isShowHanzi) View.VISIBLE else View.GONE
        pinyin.visibility =
            if (preferenceHelper.isShowPinyin || !preferenceHelper.isShowHanzi) View.VISIBLE else View.GONE
    }

    fun updateShowTitleQuestion() {
        // Reads the preference at each call, so it can be called again after the setting changes.
        tvTitle?.visibility = if (preferenceHelper.isShowTitleQuestion) View.VISIBLE else View.GONE
    }

    /**
     * The sentence and the blank take the chosen size, the pinyin 3 less.
     */
    protected fun updateQuestionFontSize() {
        // Each step of fontSizeChange adds 2 sp: a change of 2 gives a 20 sp sentence and 17 sp
        // pinyin, and a negative change shrinks them.
        val size = 16f + 2 * preferenceHelper.fontSizeChange
        tvQuestion.textSize = size
        tvBlank?.textSize = size
        tvPinyin?.textSize = size - 3
    }
}

/**
 * Opens the grammar dialog when the tapped text is in a grammar example, else the word list, as
 * the other question views do.
 */
internal fun showGrammarDialog(
    context: Context,
    question: ResponseLesson.LessonDetail.Unit.Content?,
    text: CharSequence,
    preferenceHelper: SharedPreferenceHelper,
    viewModel: LocalDbViewModel
) {
    val grammar = question?.grammar
    val words = question?.word
    // When no example contains the tapped text, or there are none, the word list is used instead;
    // with neither, the tap does nothing.
    if (!grammar.isNullOrEmpty() && grammar.any { it.value?.contains(text) == true }) {
        // Every example is shown, not only the matched one, joined line by line with its grammar
        // in the same order; only the first example's explanation is used, and a null value or
        // grammar becomes an empty line.
        AppHelper.showDialogGrammar(
            AppHelper.getActivity(context),
            grammar.joinToString("\n") { it.value ?: "" },
            grammar.joinToString("\n") { it.grammar ?: "" },
            grammar[0].explainGrammar ?: "",
            preferenceHelper, viewModel
        )
    } else if (!words.isNullOrEmpty()) {
        // Each word becomes three lines, word, pinyin and meaning, and the grammar and explanation
        // are left empty.
        AppHelper.showDialogGrammar(
            AppHelper.getActivity(context),
            words.joinToString("\n") { "${it.word}\n${it.pinyin}\n${it.mean}" },
            "", "", preferenceHelper, viewModel
        )
    }
}
