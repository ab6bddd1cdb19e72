package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion10Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.widgets.layout.HanziAnswerFlowView
import com.belmevex.heychina.ui.widgets.questions.items.ItemHanziChoose
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * Word order: the meaning is shown and the hanzi pieces are tapped, in order, from the choice
 * area into the answer lines; a placed piece goes back when tapped.
 */
class Question10View(context: Context, private val viewModel: LocalDbViewModel) : ConstraintLayout(context) {

    private val binding = ViewQuestion10Binding.inflate(LayoutInflater.from(context), this, true)
    private val preferenceHelper: SharedPreferenceHelper by lazy(Question10ViewPreferenceHelperProvider(context))
    var id: String = ""
    var questionListener: QuestionListener? = null
    internal var audioUrl = ""
    internal val answerFlowList: ArrayList<HanziAnswerFlowView> = arrayListOf()
    private val chooseViewList: ArrayList<ItemHanziChoose> = arrayListOf()
    private var chooseList: List<HanziChooseObject> = listOf()
    private var heightLineAnswer = 0

    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            value ?: return
            if (!value.grammar.isNullOrEmpty() || !value.word.isNullOrEmpty()) {
                binding.tvMean.movementMethod = LinkMovementMethod.getInstance()
            }
            binding.tvMean.text = convertToFormatGrammar(value.textQuestion)
            binding.tvTitle.text = value.meanQuestion ?: ""
            audioUrl = value.audioQuestion ?: ""
            setupAnswerChoose(value)
            updateShowTitleQuestion()
            playAudio(audioUrl)
        }

    init {
        binding.btnSpeaker.setOnClickListener { playAudio(audioUrl) }
        binding.btnCheck.setOnClickListener {
            // Nothing is checked until a piece has been placed.
            if (answerFlowList.isNotEmpty()) AnimationHelper.scaleAnimation(it, Question10ViewCheckCallback(this), 0.96f)
        }
        binding.flChoose.setListener(Question10ViewChooseUpdateListener())
        binding.tvMean.textSize = 16f + 2 * preferenceHelper.fontSizeChange
    }

    private fun setupAnswerChoose(value: ResponseLesson.LessonDetail.Unit.Content) {
        val answer = value.answer ?: listOf()
        val pinyin = value.pinyinAnswer ?: listOf()
        val audio = value.audioAnswer ?: listOf()
        // The id of a piece is its index in the answer list, which also indexes chooseViewList.
        chooseList = answer.mapIndexed { i, text ->
            HanziChooseObject(i, text, pinyin.getOrElse(i) { "" }, audio.getOrElse(i) { "" }, false)
        }
        binding.flChoose.removeAllViews()
        chooseViewList.clear()
        chooseList.forEach { chooseViewList.add(ItemHanziChoose(context, it, id, false, chooseListener)) }
        // Only the order on screen is shuffled.
        chooseViewList.shuffled().forEach { binding.flChoose.addView(it) }
    }

    private val chooseListener = object : IntCallback {
        override fun execute(data: Int) {
            val item = chooseList.getOrNull(data) ?: return
            HanziAnswerFlowView(context).apply {
                chooseObject = item
                removeListener = removedListener
                answerFlowList.add(this)
                this@Question10View.binding.flAnswer.addView(this)
                if (heightLineAnswer == 0) post { setHeightLineAnswer(height) }
            }
            checkChoose()
        }
    }

    private val removedListener = object : IntCallback {
        override fun execute(data: Int) {
            val answerView = answerFlowList.firstOrNull { it.idItem == data } ?: return
            chooseViewList.getOrNull(data)?.showText()
            binding.flAnswer.removeView(answerView)
            answerFlowList.remove(answerView)
            checkChoose()
        }
    }

    private fun checkChoose() {
        binding.btnCheck.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (answerFlowList.isNotEmpty()) R.color.colorPrimary
                else if (preferenceHelper.isNightMode) R.color.colorGray_2 else R.color.colorGray
            )
        )
    }

    /**
     * Draws one rule per answer line under the answer area, each heightLineAnswer apart.
     */
    private fun setHeightLineAnswer(value: Int) {
        heightLineAnswer = value
        drawAnswerLines(binding.layoutLine, heightLineAnswer, chooseList.size)
    }

    private fun playAudio(url: String) {
        if (url.isEmpty()) return
        AppHelper.playAudio(preferenceHelper.voiceMode, AppHelper.convertUrlData(context, id, url), null)
    }

    private fun convertToFormatGrammar(text: String?): SpannableString {
        if (text == null) return SpannableString("")
        val (clean, positions) = AppHelper.getListPositionTagAngRemoveTag(text, "<p>", "</p>")
        val spannable = SpannableString(clean)
        positions.forEachIndexed { index, pair ->
            spannable.setSpan(Question10ViewClickableSpan(grammarTextClickListener, pair), pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(AppHelper.getResColorByIndexP(context, index)), pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private val grammarTextClickListener: (CharSequence) -> Unit = { text ->
        showGrammarDialog(context, questionObject, text, preferenceHelper, viewModel)
    }

    fun updateShows() {
        answerFlowList.forEach { it.updateShows() }
        chooseViewList.forEach { it.updateShows() }
    }

    fun updateShowTitleQuestion() {
        binding.tvTitle.visibility = if (preferenceHelper.isShowTitleQuestion) View.VISIBLE else View.GONE
    }

    fun updateFontSize() {
        binding.tvMean.textSize = 16f + 2 * preferenceHelper.fontSizeChange
        answerFlowList.forEach { it.updateFontSize() }
        chooseViewList.forEach { it.updateFontSize() }
    }
}

/**
 * Fills layout with as many 1 dp rules as the pieces could take lines (at least two), spaced by
 * the height of one placed piece.
 */
internal fun drawAnswerLines(layout: LinearLayout, heightLine: Int, pieces: Int) {
    if (heightLine <= 0) return
    layout.removeAllViews()
    val lineWidth = AppHelper.convertDpToPixel(layout.context, 1f).toInt().coerceAtLeast(1)
    repeat(maxOf(2, (pieces + 3) / 4)) {
        layout.addView(View(layout.context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineWidth).apply {
                topMargin = heightLine
            }
        })
    }
}
