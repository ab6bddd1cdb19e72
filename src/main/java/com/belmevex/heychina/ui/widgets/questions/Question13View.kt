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
import com.belmevex.heychina.data.model.WordChooseObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion13Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.widgets.layout.WordAnswerFlowView
import com.belmevex.heychina.ui.widgets.questions.items.ItemWordChoose
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * A sentence in hanzi and pinyin; its translation is put together by tapping the words in order.
 * A placed word goes back when tapped.
 */
class Question13View(context: Context, private val viewModel: LocalDbViewModel) : ConstraintLayout(context) {

    private val binding = ViewQuestion13Binding.inflate(LayoutInflater.from(context), this, true)
    private val preferenceHelper: SharedPreferenceHelper by lazy(Question13ViewPreferenceHelperFactory(context))
    var id: String = ""
    var questionListener: QuestionListener? = null
    internal var audioUrl = ""
    internal val answerFlowList: ArrayList<WordAnswerFlowView> = arrayListOf()
    private val chooseViewList: ArrayList<ItemWordChoose> = arrayListOf()
    private var chooseList: List<WordChooseObject> = listOf()
    private var heightLineAnswer = 0

    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            value ?: return
            if (!value.grammar.isNullOrEmpty() || !value.word.isNullOrEmpty()) {
                binding.tvHanzi.movementMethod = LinkMovementMethod.getInstance()
            }
            binding.tvHanzi.text = convertToFormatGrammar(value.textQuestion)
            binding.tvPinyin.text = value.pinyinQuestion ?: ""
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
            if (answerFlowList.isNotEmpty()) AnimationHelper.scaleAnimation(it, Question13ViewAnswerCallback(this), 0.96f)
        }
        binding.flChoose.setListener(Question13ViewChooseUpdateListener())
        updateFontSize()
    }

    private fun setupAnswerChoose(value: ResponseLesson.LessonDetail.Unit.Content) {
        val answer = value.answer ?: listOf()
        // The id of a piece is its index in the answer list, which also indexes chooseViewList.
        chooseList = answer.mapIndexed { i, text -> WordChooseObject(i, text, false) }
        binding.flChoose.removeAllViews()
        chooseViewList.clear()
        chooseList.forEach { chooseViewList.add(ItemWordChoose(context, it, chooseListener)) }
        // Only the order on screen is shuffled.
        chooseViewList.shuffled().forEach { binding.flChoose.addView(it) }
        chooseViewList.firstOrNull()?.let { item -> item.post { setHeightLineAnswer(item.height + 32) } }
    }

    private val chooseListener = object : IntCallback {
        override fun execute(data: Int) {
            val item = chooseList.getOrNull(data) ?: return
            WordAnswerFlowView(context).apply {
                setChooseObject(item)
                removeListener = removedListener
                answerFlowList.add(this)
                this@Question13View.binding.flAnswer.addView(this)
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
            spannable.setSpan(Question13ViewClickableSpan(grammarTextClickListener, pair), pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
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
    }

    fun updateShowTitleQuestion() {
        binding.tvTitle.visibility = if (preferenceHelper.isShowTitleQuestion) View.VISIBLE else View.GONE
    }

    fun updateFontSize() {
        val size = 16f + 2 * preferenceHelper.fontSizeChange
        binding.tvHanzi.textSize = size
        binding.tvPinyin.textSize = size - 3
        answerFlowList.forEach { it.updateFontSize() }
        chooseViewList.forEach { it.updateFontSize() }
    }
}

