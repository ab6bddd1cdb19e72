/*
 * Shows a fill-in-the-blank question: the question text is split into tokens that become one flow
 * view each, and the shuffled answers are listed in a chooser. Setting questionObject builds both
 * the token views and the answer list, so it must happen before any selection or check. Tapping an
 * answer hides it in the list, marks it as the single selection, fills the first blank and enables
 * the check button. The check button compares the selection with the correct answer and passes the
 * parsed explanation to questionListener. A flow callback reports how many lines the question
 * takes, and one underline view is drawn per line.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.data.response_api.ResponseLesson.LessonDetail.Unit.Content
import com.belmevex.heychina.databinding.ViewQuestion19Binding
import com.belmevex.heychina.ui.adapters.HanziChooseAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.widgets.layout.EnterLineFlowView
import com.belmevex.heychina.ui.widgets.layout.HanziQuestionAvailableFlowView
import com.belmevex.heychina.ui.widgets.layout.HanziQuestionFillFlowView
import com.belmevex.heychina.utils.callback.FlowCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

import dagger.hilt.android.internal.managers.ViewComponentManager

class Question19View(
    context: Context,
    private val viewModel: LocalDbViewModel
) : ConstraintLayout(context) {
    private val binding: ViewQuestion19Binding =
        ViewQuestion19Binding.inflate(LayoutInflater.from(context), this, true)
    internal val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(
            context
        )
    }

    /**
     * Hilt can wrap the fragment's context, so the base context is taken here; the grammar dialogs
     * cast this value to Activity.
     */
    internal val contextWrapper: Context = if (context is ViewComponentManager.FragmentContextWrapper) {
        context.baseContext
    } else {
        context
    }

    var questionListener: QuestionListener? = null
    /**
     * Set to true only by the questionObject setter; it is never cleared back to false.
     */
    private var isGrammar = false

    var id = ""
    /**
     * Assigning a non-null value adds views to flQuestion and fills questionFillList and
     * questionAvailableList without clearing them first, so it is meant to be assigned once per
     * view.
     */
    var questionObject: Content? = null
        set(value) {
            field = value
            if (field == null) return
            // A question counts as grammar only when "<p>" is followed later by "</p>". For
            // example, "a<p>b</p>" gives grammarStart 1 and grammarEnd 5, while a text with no
            // "</p>" after the "<p>" gives -1.
            val grammarStart = value?.textQuestion?.indexOf("<p>") ?: -1
            val grammarEnd = value?.textQuestion?.indexOf("</p>", grammarStart) ?: -1
            if (grammarStart != -1 && grammarEnd != -1) {
                isGrammar = true
            }
            val textQuestion =
                convertString(value?.textQuestion ?: "", "()")
            val sizeQ = textQuestion.size
            // Pinyin is tokenized the same way as the text and matched by position. Blanks and
            // line breaks also use up a pinyin slot, so both strings need the same token layout.
            val pinyinRawList = convertString(value?.pinyinQuestion ?: "", "()")
            val sizeP = pinyinRawList.size
            binding.flQuestion.setListener(lineCallback)
            var indexQ = 0
            for (str in textQuestion) {
                val hanziStr: String
                val pinyinStr: String
                hanziStr = str
                pinyinStr = if (sizeP > indexQ) pinyinRawList[indexQ] else ""
                // Each "()" token becomes an empty fill slot and each "\n" token forces a line
                // break. Any other token becomes a fixed word with id -1, which keeps it apart
                // from answer ids, since those start at 0.
                if (hanziStr == "()") {
                    val questionView = HanziQuestionFillFlowView(context)
                    questionFillList.add(questionView)
                    binding.flQuestion.addView(questionView)
                } else if (hanziStr == "\n") {
                    binding.flQuestion.addView(EnterLineFlowView(context))
                } else {
                    val questionView = HanziQuestionAvailableFlowView(context)
                    questionView.chooseObject = HanziChooseObject(-1, hanziStr, pinyinStr, "", false)
                    questionAvailableList.add(questionView)
                    binding.flQuestion.addView(questionView)
                }
                indexQ++
            }
            setupAnswerChoose(value)
        }
    /**
     * Keeps the shuffled list; chooseListener searches it by id when an answer is tapped.
     */
    private var answerChooseList: List<HanziChooseObject>? = null
    private val questionFillList: ArrayList<HanziQuestionFillFlowView> = arrayListOf()
    private val questionAvailableList: ArrayList<HanziQuestionAvailableFlowView> = arrayListOf()
    private var chooseAdapter: HanziChooseAdapter? = null
    /**
     * Holds the original index of the chosen answer, or -1 when nothing is chosen. Taps on the
     * check button are ignored while it is -1.
     */
    private var itemSelected = -1
    private var chooseObjectSelected: HanziChooseObject? = null
    /**
     * Both values stay 0 until lineCallback reports a layout, and drawLineAnswer draws nothing
     * while either one is 0.
     */
    private var numberLineAnswer = 0
    private var heightLineAnswer = 0

    private fun setupAnswerChoose(question: Content?) {
        val answerList = question?.answer ?: arrayListOf()
        val sizeA = answerList.size
        val pinyinAnswerList = question?.pinyinAnswer ?: arrayListOf()
        val sizeP = pinyinAnswerList.size
        val audioAnswerList = question?.audioAnswer ?: arrayListOf()
        val sizeAudio = audioAnswerList.size
        val items = arrayListOf<HanziChooseObject>()
        // Each id is the answer's index before the shuffle, so the check button can still find its
        // original position. Missing pinyin or audio entries become "".
        for (i in 0 until sizeA) {
            items.add(
                HanziChooseObject(
                    i,
                    answerList[i],
                    if (sizeP > i) pinyinAnswerList[i] else "",
                    if (sizeAudio > i) audioAnswerList[i].toString() else "",
                    false
                )
            )
        }
        items.shuffle()
        setAnswerChooseList(items)
    }

    /**
     * The adapter is created once and bound to rvChoose; later calls only replace its data.
     */
    private fun setAnswerChooseList(items: List<HanziChooseObject>?) {
        this.answerChooseList = items
        if (items == null) return
        if (chooseAdapter == null) {
            chooseAdapter = HanziChooseAdapter(context, items, chooseListener)
            binding.rvChoose.setHasFixedSize(true)
            binding.rvChoose.adapter = chooseAdapter
        } else {
            chooseAdapter?.setNewData(items)
        }
    }

    private val chooseListener: HanziChooseAdapter.ChooseListener = object : HanziChooseAdapter.ChooseListener {
        // Only the item whose id matches is handled, and the loop then stops. Tapping an item that
        // is already hidden does nothing. Otherwise the previous choice is shown again, the new
        // one is hidden, and the button and first blank are updated.
        override fun execute(id: Int, url_audio: String) {
            val items = answerChooseList
            if (items != null && items.isNotEmpty()) {
                for (chooseItem in items) {
                    if (chooseItem.id != null && chooseItem.id == id) {
                        if (chooseAdapter?.isHiden(id) != true) {
                            if (itemSelected != -1) chooseAdapter?.hideItem(itemSelected, false, chooseUpdateListener)
                            chooseAdapter?.hideItem(id, true, chooseUpdateListener)
                            itemSelected = id
                            chooseObjectSelected = chooseItem
                            checkChoose()
                            // Audio plays only when the item carries an audio value and
                            // AppHelper.convertUrlData turns it into a non-empty URL.
                            if (url_audio.isNotEmpty()) {
                                val url = AppHelper.convertUrlData(context, this@Question19View.id, url_audio)
                                if (url.isNotEmpty()) AppHelper.playAudio(preferenceHelper.getVoiceMode(), url, null)
                            }
                        }
                        break
                    }
                }
            }
        }
    }

    private val chooseUpdateListener = object : IntCallback {
        override fun execute(item: Int) {
            // The item refresh is posted to run after the current frame on rvChoose, while the
            // scroll starts at once.
            binding.rvChoose.post { chooseAdapter?.notifyItemChanged(item) }
            binding.rvChoose.smoothScrollToPosition(item)
        }
    }

    init {
        binding.tvTitle.visibility = if (preferenceHelper.isShowTitleQuestion()) VISIBLE else GONE

        binding.flQuestion.setOnClickListener {
            // Opens a dialog only for grammar questions. Grammar entries win over word entries,
            // and nothing opens when both are empty.
            AppHelper.runIfTrue(isGrammar) {
                if (!questionObject?.grammar.isNullOrEmpty()) {
                    var value = StringBuilder()
                    var grammar = StringBuilder()
                    // Only the first grammar entry's explanation is shown. The values and grammar
                    // texts of all entries are joined with newlines.
                    val explainGrammar = questionObject?.grammar?.get(0)?.explainGrammar ?: ""
                    val grammarLength = questionObject?.grammar?.size ?: 0
                    for (i in 0 until grammarLength) {
                        value.append(questionObject?.grammar?.get(i)?.value)
                        value.append(if (i == grammarLength - 1) "" else "\n")
                        grammar.append(questionObject?.grammar?.get(i)?.grammar)
                        grammar.append(if (i == grammarLength - 1) "" else "\n")
                    }
                    AppHelper.showDialogGrammar(
                        contextWrapper as Activity, value.toString(), grammar.toString(), explainGrammar,
                        preferenceHelper, viewModel
                    )
                } else if(!questionObject?.word.isNullOrEmpty()) {
                    var value = StringBuilder()
                    val wordLength = questionObject?.word?.size ?: 0
                    // Each word takes three lines (word, pinyin and meaning), and entries are
                    // separated by one more newline.
                    for (i in 0 until wordLength) {
                        value.append(questionObject?.word?.get(i)?.word)
                        value.append("\n")
                        value.append(questionObject?.word?.get(i)?.pinyin)
                        value.append("\n")
                        value.append(questionObject?.word?.get(i)?.mean)
                        value.append(if (i == wordLength - 1) "" else "\n")
                    }
                    AppHelper.showDialogGrammar(
                        contextWrapper as Activity, value.toString(), "", "",
                        preferenceHelper, viewModel
                    )
                }
            }
        }
        binding.btnCheck.setOnClickListener {
            if (itemSelected == -1) {
                return@setOnClickListener
            }
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // An empty correctAnswer list becomes "0", and no selection can match it,
                    // because itemSelected + 1 is at least 1 here.
                    val correctAnswer = if (questionObject?.correctAnswer.isNullOrEmpty()) "0"
                    else questionObject?.correctAnswer?.get(0)
                    var s = questionObject?.explain ?: ""
                    var audio = ""
                    var idAudio = ""
                    // The explanation may carry a {{...}} part and a ((...)) part that are passed on separately
                    if (s.isNotEmpty()) {
                        // Only the first pair of each marker is extracted. For example, "Good
                        // {{12}}((a.mp3))" gives idAudio "12", audio "a.mp3" and the remaining
                        // text "Good ".
                        if (s.contains("{{") && s.contains("}}")) {
                            val sTemp = s.substring(s.indexOf("{{"), s.indexOf("}}") + 2)
                            idAudio = sTemp.replace("{{", "").replace("}}", "")
                            s = s.replace(sTemp, "")
                        }
                        if (s.contains("((") && s.contains("))")) {
                            val sTemp = s.substring(s.indexOf("(("), s.indexOf("))") + 2)
                            audio = sTemp.replace("((", "").replace("))", "")
                            s = s.replace(sTemp, "")
                        }
                    }
                    // The answer is correct when the chosen original index plus one equals
                    // correctAnswer. For example, choosing the answer that was third before the
                    // shuffle (id 2) matches "3".
                    questionListener?.check(
                        correctAnswer == (itemSelected + 1).toString(),
                        idAudio, audio, s, "", false
                    )
                }
            },0.96f)
        }
    }

    /**
     * The button turns the primary color once something is chosen. The choice always goes into the
     * first blank only, even if there are several.
     */
    private fun checkChoose() {
        binding.btnCheck.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (preferenceHelper.isNightMode()) {
                    if (itemSelected == -1) R.color.colorGray_2 else R.color.colorPrimary
                } else {
                    if (itemSelected == -1) R.color.colorGray else R.color.colorPrimary
                }
            )
        )
        if (questionFillList.isNotEmpty()) {
            questionFillList[0].chooseObject = chooseObjectSelected
        }
    }

    /**
     * Splits on flag and on "<t>"/"</t>" tags, and keeps newlines as separate "\n" tokens. For
     * example, "我<t>是</t>()学生" gives ["我", "是", "()", "学生"]. The skip after each match is a fixed
     * 2 characters, which matches the two-character "()".
     */
    private fun convertString(input: String, flag: String): List<String> { // flag=()
        val output = ArrayList<String>()
        var inputText = input.trim()
        while (inputText.contains(flag)) {
            val sIndex = inputText.indexOf(flag)
            if (sIndex != 0) {
                for (item in inputText.substring(0, sIndex).replace("</t>", "<t>")
                    .split("<t>")) {
                    // Blank pieces are dropped unless they contain a newline, so "a\nb" still
                    // gives ["a", "\n", "b"].
                    if (item.trim().isEmpty() && !item.contains("\n")) continue
                    if (item.contains("\n")) {
                        val splits = item.split("\n")
                        for (i in splits.indices) {
                            if (i > 0) output.add("\n")
                            output.add(splits[i])
                        }
                    } else {
                        output.add(item)
                    }
                }
            }
            output.add(flag)
            inputText = inputText.substring(sIndex + 2)
        }
        // Whatever text follows the last flag is tokenized the same way, but no flag is added
        // after it.
        if (inputText.isNotEmpty()) {
            for (item in inputText.replace("</t>", "<t>")
                .split("<t>")) {
                if (item.trim().isEmpty() && !item.contains("\n")) continue
                if (item.contains("\n")) {
                    val splits = item.split("\n")
                    for (i in splits.indices) {
                        if (i > 0) output.add("\n")
                        output.add(splits[i])
                    }
                    continue
                }
                output.add(item)
            }
        }
        return output
    }

    private val lineCallback = object : FlowCallback {
        override fun execute(line: Int, height: Int) {
            // The reported height is reduced by 16dp before it is stored. For example, at density
            // 2 a height of 120px is stored as 88px.
            val heightOffset = AppHelper.convertDpToPixel(context, 16F).toInt()
            // The underlines are redrawn only when the line count or the adjusted height changes,
            // which avoids rebuilding views on every layout pass.
            if (numberLineAnswer != line || heightLineAnswer != height - heightOffset) {
                heightLineAnswer = height - heightOffset
                numberLineAnswer = line
                drawLineAnswer()
            }
        }
    }

    internal fun drawLineAnswer() {
        if (heightLineAnswer == 0 || numberLineAnswer == 0) return

        val stroke = AppHelper.convertDpToPixel(context, 1F).toInt()
        val padding = AppHelper.convertDpToPixel(context, 8F).toInt()
        // Old underlines are removed first, so each redraw leaves exactly numberLineAnswer views.
        binding.layoutLine.removeAllViews()
        for (i in 0 until numberLineAnswer) {
            val view = View(context)

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                stroke
            )
            // Each line sits below the previous one with a top margin of the line height plus 11/8
            // of the padding. For example, with 16px padding that adds 22px.
            params.setMargins(padding, heightLineAnswer + (padding * 11) / 8, padding, 0)
            view.layoutParams = params
            view.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (preferenceHelper.isNightMode()) {
                        R.color.colorText_Night_2
                    } else {
                        R.color.colorText_Day_2
                    }
                )
            )
            binding.layoutLine.addView(view)
        }
    }

    /**
     * Refreshes the chooser and every token view, for example after a display preference changes.
     */
    fun updateShows() {
        chooseAdapter?.notifyDataSetChanged()
        for (view in questionFillList) {
            view.updateShows()
        }
        for (view in questionAvailableList) {
            view.updateShows()
        }
    }

    fun updateShowTitleQuestion() {
        binding.tvTitle.visibility = if (preferenceHelper.isShowTitleQuestion()) VISIBLE else GONE
    }

    /**
     * Applies a new font size to the chooser and to every token view.
     */
    fun updateFontSize() {
        chooseAdapter?.notifyDataSetChanged()
        for (view in questionFillList) {
            view.updateFontSize()
        }
        for (view in questionAvailableList) {
            view.updateFontSize()
        }
    }
}
