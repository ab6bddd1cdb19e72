package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.WordAnswerObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion5Binding
import com.belmevex.heychina.ui.adapters.HanziAnswerAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

/**
 * A two-line dialogue: A's sentence is given (hanzi and pinyin) and B's reply is picked from the
 * list; the picked option fills B's blank.
 */
class Question5View(
    context: Context,
    private val preferenceHelper: SharedPreferenceHelper,
    private val viewModel: LocalDbViewModel
) : ConstraintLayout(context) {

    private val binding = ViewQuestion5Binding.inflate(LayoutInflater.from(context), this, true)
    var id: String = ""
    var questionListener: QuestionListener? = null
    internal var isCorrect = false
    internal var audioUrl = ""
    private var itemSelected = 0
    private var adapter: HanziAnswerAdapter? = null
    private var answers: List<WordAnswerObject> = listOf()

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
            binding.tvTitle.text = value.meanQuestion ?: ""
            binding.tvBAns.text = "____"
            audioUrl = value.audioQuestion ?: ""
            answers = buildAnswers(value)
            if (adapter == null) {
                adapter = HanziAnswerAdapter(itemSelected, itemClickListener, preferenceHelper).also { it.submitList(answers) }
                binding.rvAnswer.apply {
                    isNestedScrollingEnabled = false
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@Question5View.adapter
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
            if (itemSelected == itemPos) return
            setItemSelected(itemPos)
            isCorrect = isAnswerCorrect
            adapter?.setItemSelected(itemSelected)
            binding.tvBAns.text = answers.getOrNull(itemPos - 1)?.hanzi ?: ""
            playAudio(audioUrl)
        }
    }

    init {
        binding.btnSpeaker.setOnClickListener { playAudio(audioUrl) }
        binding.btnCheck.setOnClickListener {
            if (itemSelected != 0) AnimationHelper.scaleAnimation(it, Question5ViewCheckCallback(this), 0.96f)
        }
        updateFontSize()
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
            spannable.setSpan(Question5ViewClickableSpan(grammarTextClickListener, pair), pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(AppHelper.getResColorByIndexP(context, index)), pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private val grammarTextClickListener: (CharSequence) -> Unit = { text ->
        showGrammarDialog(context, questionObject, text, preferenceHelper, viewModel)
    }

    fun updateShows() {
        // Pinyin shows when asked for, or when hanzi is hidden, so the sentence never vanishes.
        binding.tvHanzi.visibility = if (preferenceHelper.isShowHanzi) View.VISIBLE else View.GONE
        binding.tvPinyin.visibility =
            if (preferenceHelper.isShowPinyin || !preferenceHelper.isShowHanzi) View.VISIBLE else View.GONE
        adapter?.notifyDataSetChanged()
    }

    fun updateShowTitleQuestion() {
        binding.tvTitle.visibility = if (preferenceHelper.isShowTitleQuestion) View.VISIBLE else View.GONE
    }

    fun updateFontSize() {
        val size = 16f + 2 * preferenceHelper.fontSizeChange
        binding.tvHanzi.textSize = size
        binding.tvBAns.textSize = size
        binding.tvPinyin.textSize = size - 3
        adapter?.notifyDataSetChanged()
    }
}
