/*
 * Renders one multiple-choice question and reports the learner's pick when they press check.
 * Assigning questionObject formats the question text into colored, tappable spans, builds the
 * answer rows in shuffled order, and loads them into the HanziAnswerAdapter list. Tapping a row
 * goes through itemClickListener, which records itemSelected and isCorrect, recolors the check
 * button and plays that answer's audio. The check button then splits the explanation into its
 * parts and passes them, with isCorrect and audioUrl, to questionListener. Tapping a span opens a
 * grammar or word dialog built from the same questionObject.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.WordAnswerObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion3Binding
import com.belmevex.heychina.ui.adapters.HanziAnswerAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class Question3View(
    context: Context,
    private val preferenceHelper: SharedPreferenceHelper,
    private val viewModel: LocalDbViewModel
) : ConstraintLayout(context) {

    private val binding: ViewQuestion3Binding
    var questionListener: QuestionListener? = null
    /**
     * Zero means no answer is picked: the check button ignores taps and keeps its gray color until
     * a row sets a non-zero position.
     */
    private var itemSelected: Int = 0
    private var adapter: HanziAnswerAdapter? = null

    internal var isCorrect: Boolean = false
    /**
     * Audio of the correct answer, not the tapped one, sent to the listener on check.
     */
    internal var audioUrl: String = ""
    private var isGrammar: Boolean = false
    /**
     * Passed to AppHelper.convertUrlData to resolve each answer's audio before playback.
     */
    var id: String = ""

    /**
     * Set this only after construction: the setter reads itemClickListener and
     * grammarTextClickListener, which are initialized after the init block.
     */
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            if (value == null) return
            if (!value.grammar.isNullOrEmpty() || !value.word.isNullOrEmpty()) isGrammar = true
            value.textQuestion.convertToFormatGrammar(grammarTextClickListener)
                .also { binding.tvMean.text = it }
            // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
            if (isGrammar) binding.tvMean.movementMethod = LinkMovementMethod.getInstance()

            val answer = value.answer ?: listOf()
            val pinyinAnswer = value.pinyinAnswer ?: listOf()
            val audioAnswer = value.audioAnswer ?: listOf()
            // correctAnswer[0] is a 1-based answer number as text; an empty or missing list falls
            // back to "0", which matches no row.
            val numberCorrect = if (!value.correctAnswer.isNullOrEmpty()) value.correctAnswer!![0]
            else "0"
            // For example, "2" gives point 2 and audioUrl = audioAnswer[1]; a non-numeric value or
            // a number past the list size leaves audioUrl empty.
            val point = numberCorrect?.toIntOrNull() ?: 0
            audioUrl = if (point in 1..audioAnswer.size) {
                audioAnswer[point - 1]
            } else ""

            val answersObject: MutableList<WordAnswerObject> = mutableListOf()
            for (i in answer.indices) {
                answersObject.add(
                    WordAnswerObject(
                        hanzi = answer[i],
                        pinyin = if (pinyinAnswer.size > i) pinyinAnswer[i] else "",
                        audioUrl = if (audioAnswer.size > i) audioAnswer[i] else "",
                        isAnswerCorrect = numberCorrect == (i + 1).toString()
                    )
                )
            }
            // Shuffling after the flags are set keeps each flag, pinyin and audio attached to its
            // own hanzi.
            answersObject.shuffle()
            // The first assignment creates the adapter and wires the RecyclerView; later
            // assignments only swap the data in, passing the current selection.
            if (adapter == null) {
                val hanziAnswerAdapter = HanziAnswerAdapter(
                    itemSelected, itemClickListener, preferenceHelper
                )
                hanziAnswerAdapter.submitList(answersObject)
                adapter = hanziAnswerAdapter
                binding.rvAnswer.apply {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@Question3View.adapter
                }
            } else {
                adapter!!.setNewData(answersObject, itemSelected, itemClickListener)
            }
        }

    init {
        binding = ViewQuestion3Binding.inflate(LayoutInflater.from(context), this, true)
        // textSize is in sp, so a fontSizeChange of 1 gives 18sp; updateFontSize repeats this
        // formula.
        binding.tvMean.textSize = (16f + (2 * preferenceHelper.fontSizeChange))
        binding.btnCheck.setOnClickListener {
            if (itemSelected != 0) AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // The explanation may carry a "{{...}}" part and a "((...))" part; both are cut out of the rest
                    val (explainVi, explainCn, explainPinyin) = if (!questionObject?.explain.isNullOrEmpty()) {
                        val explain = questionObject?.explain.toString()
                        var explainCn = ""
                        var explainPinyin = ""
                        var explainVi = explain
                        if (explain.contains("{{") && explain.contains("}}")) {
                            val explainPinyinBold = explain.substring(
                                explain.indexOf("{{"), explain.indexOf("}}") + 2
                            )
                            explainPinyin = explainPinyinBold
                                .replace("{{", "")
                                .replace("}}", "")
                            explainVi = explainVi.replace(explainPinyinBold, "")
                        }
                        if (explainVi.contains("((") && explainVi.contains("))")) {
                            val explainCnBold = explainVi.substring(
                                explainVi.indexOf("(("), explainVi.indexOf("))") + 2
                            )
                            explainCn = explainCnBold
                                .replace("((", "")
                                .replace("))", "")
                            explainVi = explainVi.replace(explainCnBold, "")
                        }
                        listOf(explainVi, explainCn, explainPinyin)
                    } else listOf("", "", "")
                    // The listener receives the parts in the order pinyin, Chinese, remainder,
                    // which is not the order of the destructured list.
                    questionListener?.check(
                        isCorrect, explainPinyin, explainCn, explainVi,
                        audioUrl, false
                    )
                }
            }, 0.96f)
        }
    }

    private val itemClickListener = object : HanziAnswerAdapter.ItemClickListener {
        override fun execute(itemPos: Int, isAnswerCorrect: Boolean, audioUrl: String) {
            // Tapping the row that is already selected neither replays audio nor changes state.
            if (itemSelected == itemPos) return
            setItemSelected(itemPos)
            isCorrect = isAnswerCorrect
            // The adapter is told the new position so it can redraw the highlighted row.
            adapter?.setItemSelected(itemSelected)
            if (audioUrl.isNotEmpty()) {
                val audioUri = AppHelper.convertUrlData(context, id, audioUrl)
                AppHelper.playAudio(preferenceHelper.voiceMode, audioUri, null)
            }
        }
    }

    /**
     * Gets the text of the tapped span. If any grammar entry's value contains it, all grammar
     * values and grammar texts are joined line by line and shown together with the first entry's
     * explainGrammar. Otherwise, if there are words, each word gives three lines (word, pinyin,
     * meaning). When neither case applies, nothing is shown.
     */
    private val grammarTextClickListener: (value: CharSequence) -> Unit = { value ->
        if (questionObject?.grammar?.any { it.value?.contains(value) == true } == true) {
            val exampleBuilder = StringBuilder()
            val grammarBuilder = StringBuilder()
            val special = questionObject!!.grammar!![0].explainGrammar.orEmpty()
            val size = questionObject!!.grammar!!.size
            for (i in 0 until size) {
                // A newline goes between entries only, so two entries give "a\nb" with no trailing
                // break.
                val nextLine = if (i != size - 1) "\n" else ""
                exampleBuilder.append("${questionObject!!.grammar!![i].value}$nextLine")
                grammarBuilder.append("${questionObject!!.grammar!![i].grammar}$nextLine")
            }
            AppHelper.showDialogGrammar(
                AppHelper.getActivity(context),
                exampleBuilder.toString(), grammarBuilder.toString(),
                special, preferenceHelper, viewModel
            )
        } else {
            if (questionObject?.word.isNullOrEmpty().not()) {
                val size = questionObject!!.word!!.size
                val exampleBuilder = StringBuilder()
                for (i in 0 until size) {
                    exampleBuilder.append("${questionObject!!.word!![i].word}\n")
                    exampleBuilder.append("${questionObject!!.word!![i].pinyin}\n")
                    exampleBuilder.append("${questionObject!!.word!![i].mean}${if (i == size - 1) "" else "\n"}")
                }
                AppHelper.showDialogGrammar(
                    AppHelper.getActivity(context),
                    exampleBuilder.toString(), "", "",
                    preferenceHelper, viewModel
                )
            }
        }
    }

    // Removes the <p> tags and makes each tagged part a colored, clickable span
    private fun String?.convertToFormatGrammar(
        onClickTextListener: ((CharSequence) -> Unit)? = null
    ): SpannableString {
        var string = SpannableString("")
        if (this != null) {
            // The returned positions are start/end pairs into the text with the tags removed, so
            // they serve directly as span ranges.
            val (cleanText, positions) = AppHelper.getListPositionTagAngRemoveTag(this, "<p>", "</p>")
            string = SpannableString(cleanText)
            positions.forEachIndexed { index, pair ->
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val text: CharSequence = if (widget is TextView) widget.text else ""
                        // Resetting the selection to 0 clears the highlight that
                        // LinkMovementMethod leaves on the tapped span.
                        Selection.setSelection(text as Spannable, 0)
                        widget.invalidate()
                        onClickTextListener?.invoke(text.subSequence(pair.first, pair.second).toString())
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Overriding without calling super keeps the link color but drops
                        // ClickableSpan's default underline.
                        ds.color = ds.linkColor
                    }
                }
                // Each tagged part gets a color by its order in the text, so the first and second
                // tagged parts can differ in color.
                val color = AppHelper.getResColorByIndexP(context, index)
                string.setSpan(clickableSpan, pair.first, pair.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                string.setSpan(ForegroundColorSpan(color), pair.first, pair.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return string
    }

    private fun setItemSelected(value: Int) {
        itemSelected = value
        binding.btnCheck.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (preferenceHelper.isNightMode()) {
                    // A selected state always uses colorPrimary; night mode only changes the gray
                    // used when nothing is selected.
                    if (itemSelected != 0) R.color.colorPrimary
                    else R.color.colorGray_2
                } else {
                    if (itemSelected != 0) R.color.colorPrimary
                    else R.color.colorGray
                }
            )
        )
    }

    fun updateShows() {
        // Rebinds every row so the adapter can reflect changed display settings.
        adapter?.notifyDataSetChanged()
    }

    fun updateFontSize() {
        binding.tvMean.textSize = (16f + (2 * preferenceHelper.fontSizeChange))
        adapter?.notifyDataSetChanged()
    }
}
