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
import com.belmevex.heychina.databinding.ViewQuestion12Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.widgets.layout.HanziAnswerFlowView
import com.belmevex.heychina.ui.widgets.questions.items.ItemHanziChoose
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * A two-line dialogue: B's reply is given and A's question is put together by tapping its hanzi
 * pieces in order; a placed piece goes back when tapped.
 */
class Question12View(context: Context, private val viewModel: LocalDbViewModel) : ConstraintLayout(context) {

    private val binding = ViewQuestion12Binding.inflate(LayoutInflater.from(context), this, true)
    private val preferenceHelper: SharedPreferenceHelper by lazy(Question12ViewPreferenceHelperFactory(context))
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
                binding.tvHanzi.movementMethod = LinkMovementMethod.getInstance()
            }
            binding.tvA.text = "A:"
            binding.tvB.text = "B:"
            binding.tvHanzi.text = convertToFormatGrammar(value.textQuestion)
            binding.tvPinyin.text = value.pinyinQuestion ?: ""
            updateBlank()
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
            if (answerFlowList.isNotEmpty()) AnimationHelper.scaleAnimation(it, Question12ViewAnswerCallback(this), 0.96f)
        }
        binding.flChoose.setListener(Question12ViewChooseUpdateListener())
        updateFontSize()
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
        chooseViewList.firstOrNull()?.getViewContent()?.let { card ->
            card.post { setHeightLineAnswer(card.height + 32) }
        }
    }

    private val chooseListener = object : IntCallback {
        override fun execute(data: Int) {
            val item = chooseList.getOrNull(data) ?: return
            HanziAnswerFlowView(context).apply {
                chooseObject = item
                removeListener = removedListener
                answerFlowList.add(this)
                this@Question12View.binding.flAnswer.addView(this)
            }
            updateBlank()
            checkChoose()
        }
    }

    private val removedListener = object : IntCallback {
        override fun execute(data: Int) {
            val answerView = answerFlowList.firstOrNull { it.idItem == data } ?: return
            chooseViewList.getOrNull(data)?.showText()
            binding.flAnswer.removeView(answerView)
            answerFlowList.remove(answerView)
            updateBlank()
            checkChoose()
        }
    }

    /**
     * The reply's blank shows the pieces placed so far, or a gap while none is.
     */
    private fun updateBlank() {
        binding.tvAQues.text = if (answerFlowList.isEmpty()) "____" else answerFlowList.joinToString("") { it.hanzi }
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
    internal fun setHeightLineAnswer(value: Int) {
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
            spannable.setSpan(Question12ViewClickableSpan(grammarTextClickListener, pair), pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(AppHelper.getResColorByIndexP(context, index)), pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private val grammarTextClickListener: (CharSequence) -> Unit = { text ->
        showGrammarDialog(context, questionObject, text, preferenceHelper, viewModel)
    }

    fun updateShows() {
        binding.tvHanzi.visibility = if (preferenceHelper.isShowHanzi) View.VISIBLE else View.GONE
        binding.tvPinyin.visibility =
            if (preferenceHelper.isShowPinyin || !preferenceHelper.isShowHanzi) View.VISIBLE else View.GONE
        answerFlowList.forEach { it.updateShows() }
        chooseViewList.forEach { it.updateShows() }
    }

    fun updateShowTitleQuestion() {
        binding.tvTitle.visibility = if (preferenceHelper.isShowTitleQuestion) View.VISIBLE else View.GONE
    }

    fun updateFontSize() {
        val size = 16f + 2 * preferenceHelper.fontSizeChange
        binding.tvHanzi.textSize = size
        binding.tvAQues.textSize = size
        binding.tvPinyin.textSize = size - 3
        answerFlowList.forEach { it.updateFontSize() }
        chooseViewList.forEach { it.updateFontSize() }
    }
}

