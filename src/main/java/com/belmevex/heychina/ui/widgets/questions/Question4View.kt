package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.WordAnswerObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion4Binding
import com.belmevex.heychina.ui.adapters.HanziAnswerAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * Reads a meaning (with tappable grammar words) and picks the matching hanzi from a list; the
 * speaker plays the question audio.
 */
class Question4View(
    context: Context,
    private val preferenceHelper: SharedPreferenceHelper,
    private val viewModel: LocalDbViewModel
) : ConstraintLayout(context) {

    private val binding = ViewQuestion4Binding.inflate(LayoutInflater.from(context), this, true)
    var id: String = ""
    var questionListener: QuestionListener? = null
    internal var isCorrect = false
    internal var audioUrl = ""
    private var itemSelected = 0
    private var adapter: HanziAnswerAdapter? = null

    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            value ?: return
            if (!value.grammar.isNullOrEmpty() || !value.word.isNullOrEmpty()) {
                binding.tvMean.movementMethod = LinkMovementMethod.getInstance()
            }
            binding.tvMean.text = convertToFormatGrammar(value.textQuestion)
            audioUrl = value.audioQuestion ?: ""
            val answers = buildAnswers(value)
            if (adapter == null) {
                adapter = HanziAnswerAdapter(itemSelected, itemClickListener, preferenceHelper).also { it.submitList(answers) }
                binding.rvAnswer.apply {
                    isNestedScrollingEnabled = false
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@Question4View.adapter
                }
            } else {
                adapter?.setNewData(answers, itemSelected, itemClickListener)
            }
            playAudio(audioUrl)
        }

    private val itemClickListener = object : HanziAnswerAdapter.ItemClickListener {
        override fun execute(itemPos: Int, isAnswerCorrect: Boolean, audioUrl: String) {
            if (itemSelected == itemPos) return
            setItemSelected(itemPos)
            isCorrect = isAnswerCorrect
            adapter?.setItemSelected(itemSelected)
            playAudio(audioUrl)
        }
    }

    init {
        binding.tvMean.textSize = 16f + 2 * preferenceHelper.fontSizeChange
        binding.btnSpeaker.setOnClickListener { playAudio(audioUrl) }
        binding.btnCheck.setOnClickListener {
            // Nothing is checked until an answer is picked.
            if (itemSelected != 0) AnimationHelper.scaleAnimation(it, Question4ViewCheckCallback(this), 0.96f)
        }
    }

    private fun playAudio(url: String) {
        if (url.isEmpty()) return
        AppHelper.playAudio(preferenceHelper.voiceMode, AppHelper.convertUrlData(context, id, url), null)
    }

    private fun setItemSelected(value: Int) {
        itemSelected = value
        binding.btnCheck.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (itemSelected != 0) R.color.colorPrimary
                else if (preferenceHelper.isNightMode) R.color.colorGray_2 else R.color.colorGray
            )
        )
    }

    private fun convertToFormatGrammar(text: String?): SpannableString {
        if (text == null) return SpannableString("")
        val (clean, positions) = AppHelper.getListPositionTagAngRemoveTag(text, "<p>", "</p>")
        val spannable = SpannableString(clean)
        positions.forEachIndexed { index, pair ->
            spannable.setSpan(Question4ViewClickableSpan(grammarTextClickListener, pair), pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(AppHelper.getResColorByIndexP(context, index)), pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private val grammarTextClickListener: (CharSequence) -> Unit = { text ->
        showGrammarDialog(context, questionObject, text, preferenceHelper, viewModel)
    }

    fun updateShows() {
        adapter?.notifyDataSetChanged()
    }

    fun updateFontSize() {
        binding.tvMean.textSize = 16f + 2 * preferenceHelper.fontSizeChange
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
    val correct = value.correctAnswer?.firstOrNull() ?: "0"
    return answer.mapIndexed { i, text ->
        WordAnswerObject(text, pinyin.getOrElse(i) { "" }, audio.getOrElse(i) { "" }, correct == "${i + 1}")
    }.shuffled()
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
    if (!grammar.isNullOrEmpty() && grammar.any { it.value?.contains(text) == true }) {
        AppHelper.showDialogGrammar(
            AppHelper.getActivity(context),
            grammar.joinToString("\n") { it.value ?: "" },
            grammar.joinToString("\n") { it.grammar ?: "" },
            grammar[0].explainGrammar ?: "",
            preferenceHelper, viewModel
        )
    } else if (!words.isNullOrEmpty()) {
        AppHelper.showDialogGrammar(
            AppHelper.getActivity(context),
            words.joinToString("\n") { "${it.word}\n${it.pinyin}\n${it.mean}" },
            "", "", preferenceHelper, viewModel
        )
    }
}
