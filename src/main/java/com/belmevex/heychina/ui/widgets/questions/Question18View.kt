/*
 * A fill-in-the-blank question view. Setting questionObject splits the question text into word
 * chunks and blanks, adds one flow item per chunk to flAnswer, and shows the first answer as
 * clickable grammar text. Tapping a blank sets answerPosSelected, which is pushed to every blank
 * item and recolors the check button. The check button compares that blank index with the leading
 * "()" count of each correct answer. It then cuts the explanation and translation out of the
 * explain text and reports the result through questionListener. Separately, flAnswer reports its
 * line count and height through lineCallback, which redraws the underline dividers.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion18Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.widgets.layout.HanziAnswerAvailableFlowView
import com.belmevex.heychina.ui.widgets.layout.HanziAnswerFillFlowView
import com.belmevex.heychina.utils.callback.FlowCallback
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class Question18View : ConstraintLayout {
    /**
     * Setting this rebuilds the question. Full-width brackets in answers and pinyin answers become
     * ASCII first, so the later bracket stripping and "()" matching see one form. Nothing happens
     * unless there is at least one answer.
     */
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            if (value != null) {
                val answerCurrent = value.answer?.map {
                    it.replace("）", ")").replace("（", "(")
                } ?: emptyList()
                val pinyinAnswer = if (value.pinyinAnswer != null) {
                    value.pinyinAnswer?.map {
                        it.replace("）", ")").replace("（", "(")
                    }
                } else {
                    emptyList()
                }

                if (answerCurrent.isNotEmpty()) {
                    // The line listener is attached before any item is added, so the first layout
                    // pass can report lines.
                    binding.flAnswer.setListener(lineCallback)

                    // Only the first answer is used, with its brackets removed. Every blank gets
                    // this same text.
                    hanziFill = answerCurrent[0].trim().replace("(", "").replace(")", "")
                    pinyinFill =
                        if (pinyinAnswer.isNullOrEmpty()) "" else pinyinAnswer[0].trim()
                            .replace("(", "").replace(")", "")
                    setupQuestion(hanziFill, pinyinFill)

                    // Word and pinyin chunks are paired by index. For example, "我()去" gives ["我",
                    // "()", "去"], and a missing pinyin chunk becomes "".
                    val arrWord = convertString(value.textQuestion ?: "")
                    val countWord = arrWord.size
                    val arrPinyin = convertString(value.pinyinQuestion ?: "")
                    val countPinyin = arrPinyin.size
                    var answerPos = 0

                    for (i in 0 until countWord) {
                        val wordItem = arrWord[i]
                        val pinyinItem = if (countPinyin > i) arrPinyin[i] else ""

                        if (wordItem == "（）" || wordItem == "()") {
                            // Blanks are numbered 0, 1, 2… in reading order. getPosCorrect must
                            // produce the same numbering for the check to match.
                            val itemDrawAnswer =
                                HanziAnswerFillFlowView(context)
                            itemDrawAnswer.chooseObject = (
                                HanziChooseObject(
                                    answerPos,
                                    hanziFill,
                                    pinyinFill,
                                    "",
                                    false
                                )
                            )
                            itemDrawAnswer.selectListener = answerSelectListener
                            answerFillList.add(itemDrawAnswer)
                            binding.flAnswer.addView(itemDrawAnswer)
                            answerPos++
                        } else {
                            val itemWrap = HanziAnswerAvailableFlowView(context)
                            // With grammar present, each word item carries the first grammar
                            // entry's value, and its taps go to the same handler as taps on the
                            // hanzi text.
                            if (!value.grammar.isNullOrEmpty()) {
                                itemWrap.chooseObject = (
                                    HanziChooseObject(
                                        -1, wordItem, pinyinItem, value.grammar!![0].value ?: "", false
                                    )
                                )
                                itemWrap.selectListener = (object : StringCallback {
                                    override fun execute(string: String) {
                                        grammarTextClickListener(string)
                                    }
                                })
                            } else {
                                itemWrap.chooseObject = (
                                    HanziChooseObject(
                                        -1, wordItem, pinyinItem, "", false
                                    )
                                )
                            }
                            answerAvailableList.add(itemWrap)
                            binding.flAnswer.addView(itemWrap)
                        }
                    }
                }
            }
        }
    var id: String = ""
        set(value) {
            field = value
        }
    var questionListener: QuestionListener? = null
        set(value) {
            field = value
        }
    /**
     * Passed in by the constructor and handed on to the grammar dialog.
     */
    private val viewModel: LocalDbViewModel
    private val binding: ViewQuestion18Binding
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    /**
     * Kept so updateShows can rebuild the hanzi and pinyin text without the question object.
     */
    private var hanziFill = ""
    private var pinyinFill = ""
    /**
     * Once set to true by setupQuestion, this is never reset.
     */
    private var isGrammar = false

    /**
     * Blank items, in the order they were added. Each receives every change of answerPosSelected.
     */
    private val answerFillList = arrayListOf<HanziAnswerFillFlowView>()
    private val answerAvailableList = arrayListOf<HanziAnswerAvailableFlowView>()

    /**
     * Forwards a blank's tap as its index. An unchanged index is skipped, so the setter's
     * recoloring runs only on real changes.
     */
    private val answerSelectListener = object : IntCallback {
        override fun execute(data: Int) {
            if (answerPosSelected != data) {
                answerPosSelected = data
            }
        }
    }

    /**
     * The index of the selected blank, or -1 when none is selected. The setter marks the selection
     * on every blank and greys the check button when the value is -1. Night mode uses a different
     * grey.
     */
    private var answerPosSelected = -1
        set(value) {
            field = value
            if (!answerFillList.isNullOrEmpty()) {
                for (answer in answerFillList) {
                    answer.posSelected = value
                }
            }
            binding.btnCheck.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (preferenceHelper.isNightMode) {
                        if (value == -1) R.color.colorGray_2 else R.color.colorPrimary
                    } else {
                        if (value == -1) R.color.colorGray else R.color.colorPrimary
                    }
                )
            )
        }

    /**
     * If any grammar value contains the tapped text, a dialog lists all grammar values and their
     * grammar fields, one per line, plus the first entry's explanation. Otherwise, if words exist,
     * the dialog lists each word's word, pinyin and meaning on separate lines; two words give
     * "w1\np1\nm1\nw2\np2\nm2". With neither grammar nor words, the tap does nothing.
     */
    private val grammarTextClickListener: (text: CharSequence) -> Unit = { text ->
        if (!questionObject?.grammar.isNullOrEmpty() && questionObject?.grammar?.any {
                it.value?.contains(text) == true
            } == true) {
            val strGram = StringBuilder()
            val strGramExplain = StringBuilder()
            val gramExplain: String = questionObject?.grammar!![0].explainGrammar ?: ""
            val countGram = questionObject?.grammar!!.size
            questionObject?.grammar!!.forEachIndexed { i, item ->
                strGram.append(item.value)
                // The separator is skipped after the last item, so the text has no trailing
                // newline.
                strGram.append(if (i != countGram - 1) "\n" else "")
                strGramExplain.append(item.grammar)
                strGramExplain.append(if (i != countGram - 1) "\n" else "")
            }
            AppHelper.showDialogGrammar(
                activity = AppHelper.getActivity(context),
                gram = strGram.toString(),
                gramExplain = strGramExplain.toString(),
                gramExplanation = gramExplain,
                preferenceHelper = preferenceHelper,
                viewModel = viewModel
            )
        } else {
            if (!questionObject?.word.isNullOrEmpty()) {
                val strGram = StringBuilder()
                val countGram = questionObject?.word!!.size
                questionObject?.word!!.forEachIndexed { i, item ->
                    strGram.append(item.word)
                    strGram.append("\n")
                    strGram.append(item.pinyin)
                    strGram.append("\n")
                    strGram.append(item.mean)
                    strGram.append(if (i != countGram - 1) "\n" else "")
                }
                AppHelper.showDialogGrammar(
                    activity = AppHelper.getActivity(context),
                    gram = strGram.toString(),
                    gramExplain = "",
                    gramExplanation = "",
                    preferenceHelper = preferenceHelper,
                    viewModel = viewModel
                )
            }
        }
    }

    /**
     * Together with heightLineAnswer, this caches the last report from flAnswer so that unchanged
     * reports don't redraw the dividers.
     */
    private var numberLineAnswer = 0
    private var heightLineAnswer = 0

    private val lineCallback = object : FlowCallback {
        override fun execute(line: Int, height: Int) {
            // Reported heights are stored minus 16dp. The same adjusted value is compared, so
            // equal reports are ignored.
            val dpHeight = AppHelper.convertDpToPixel(context, 16f).toInt()
            if (numberLineAnswer != line || heightLineAnswer != (height - dpHeight)) {
                heightLineAnswer = height - dpHeight
                numberLineAnswer = line
                drawLineAnswer()
            }
        }
    }

    /**
     * Text sizes are in sp and grow by 2 per font step; for example, fontSizeChange 1 gives 19sp
     * hanzi and 16sp pinyin.
     */
    constructor(context: Context, viewModel: LocalDbViewModel) : super(context) {
        this.viewModel = viewModel
        binding = ViewQuestion18Binding.inflate(LayoutInflater.from(context), this, true)

        binding.tvTitle.isVisible = preferenceHelper.isShowTitleQuestion
        binding.tvHanzi.textSize = 17f + 2 * preferenceHelper.fontSizeChange
        binding.tvPinyin.textSize = 14f + 2 * preferenceHelper.fontSizeChange

        binding.btnCheck.setOnClickListener { v ->
            if (answerPosSelected == -1) return@setOnClickListener
            AnimationHelper.scaleAnimation(v, callback = object : VoidCallback {
                override fun execute() {
                    val arrAnswer =
                        questionObject?.correctAnswer?.map {
                            it.replace("）", ")").replace("（", "(")
                        } ?: ArrayList()

                    // Ends as the index of the first correct answer whose blank matches. If none
                    // matches, it is left at the last index; with no answers, it stays -1.
                    var posCorrect = -1
                    val isTrue = run label@{
                        arrAnswer.forEach {
                            posCorrect++
                            if (getPosCorrect(it) == answerPosSelected) return@label true
                        }
                        return@label false
                    }

                    // Explanations for several correct answers are separated by "###"
                    var textExplainCorrect: String = questionObject?.explain ?: ""
                    // An index outside the split parts throws and is ignored, so the whole explain
                    // text is kept.
                    AppHelper.runIfTrue(textExplainCorrect.contains("###")) {
                        try {
                            textExplainCorrect = textExplainCorrect.split("###")[posCorrect]
                        } catch (e: Exception) {

                        }
                    }

                    var textExplain = ""
                    var textTranslate = ""

                    // "{{...}}" holds the explanation and "((...))" the translation
                    if (textExplainCorrect.isNotEmpty()) {
                        // Only the first "{{" and the first "}}" are used. For example,
                        // "{{E}}((T))M" yields explanation "E", translation "T" and meaning "M".
                        if (textExplainCorrect.contains("{{") && textExplainCorrect.contains("}}")) {
                            val strFindExplain = textExplainCorrect.substring(
                                textExplainCorrect.indexOf("{{"),
                                textExplainCorrect.indexOf("}}") + 2
                            )
                            textExplain = strFindExplain.replace("{{", "").replace("}}", "")
                            // The marked piece is removed, so what remains becomes the meaning
                            // passed as mean.
                            textExplainCorrect = textExplainCorrect.replace(strFindExplain, "")
                        }
                        if (textExplainCorrect.contains("((") && textExplainCorrect.contains("))")) {
                            val strFindTranslate = textExplainCorrect.substring(
                                textExplainCorrect.indexOf("(("),
                                textExplainCorrect.indexOf("))") + 2
                            )
                            textTranslate = strFindTranslate.replace("((", "").replace("))", "")
                            textExplainCorrect = textExplainCorrect.replace(strFindTranslate, "")
                        }
                    }

                    val result = textExplainCorrect
                    // The explanation goes in the hanzi slot and the translation in the pinyin
                    // slot. No audio is sent.
                    questionListener?.check(
                        isCorrect = isTrue,
                        hanzi = textExplain,
                        pinyin = textTranslate,
                        mean = result,
                        audioUrl = "",
                        isPlayAudio = false
                    )
                }
            }, 0.96f)
        }
    }

    /**
     * Builds styled text from the helper's result. The first part becomes the text, and each range
     * in the second part gets a clickable span and a color chosen by its index. A null text gives
     * an empty string. Without a listener, taps on the spans do nothing.
     */
    private fun convertToFormatGrammar(
        text: String?,
        onClickTextListener: ((text: CharSequence) -> Unit)? = null
    ): SpannableString {
        val sText = if (text != null) {
            val data = AppHelper.getListPositionTagAngRemoveTag(text, "<p>", "</p>")

            SpannableString(data.first).apply {
                for ((i, pos) in data.second.withIndex()) {
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val mText: CharSequence = if (widget is TextView) widget.text else ""
                            // Moving the selection to 0 drops the highlight that
                            // LinkMovementMethod leaves on the tapped span.
                            Selection.setSelection(mText as Spannable, 0)
                            widget.invalidate()
                            // The tapped range is cut from the view's current text, so the ranges
                            // must still match the text set by setupQuestion.
                            onClickTextListener?.invoke(mText.subSequence(pos.first, pos.second).toString())
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Not calling super keeps ClickableSpan from underlining the text.
                            ds.color = ds.linkColor
                        }
                    }

                    val color = AppHelper.getResColorByIndexP(context, i)
                    setSpan(
                        clickableSpan,
                        pos.first,
                        pos.second,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(color),
                        pos.first,
                        pos.second,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else {
            SpannableString("")
        }
        return sText
    }

    /**
     * Renders the hanzi and pinyin text and is called again by updateShows after a settings
     * change. The hanzi text gets a tap listener, but the pinyin text does not.
     */
    private fun setupQuestion(hanzi: String, pinyin: String) {
        val isShowChinese = preferenceHelper.isShowHanzi
        val isShowPinyin = preferenceHelper.isShowPinyin
        if (!questionObject?.grammar.isNullOrEmpty() || !questionObject?.word.isNullOrEmpty()) {
            isGrammar = true
        }

        binding.tvHanzi.setText(
            convertToFormatGrammar(
                text = hanzi,
                onClickTextListener = grammarTextClickListener
            ),
            TextView.BufferType.SPANNABLE
        )
        binding.tvPinyin.setText(convertToFormatGrammar(text = pinyin), TextView.BufferType.SPANNABLE)

        if (isGrammar) {
            // Spans receive taps only through a link movement method, which is set only when
            // grammar or words exist.
            binding.tvHanzi.movementMethod = LinkMovementMethod.getInstance()
        }

        // Pinyin is shown only when both the hanzi and pinyin settings are on.
        if (isShowChinese && isShowPinyin) {
            WidgetHelper.toVisible(binding.tvPinyin)
        } else {
            WidgetHelper.toGone(binding.tvPinyin)
        }
    }

    // Splits the question text into word chunks and "()" blanks
    private fun convertString(text: String): List<String> {
        val arrReturn = ArrayList<String>()

        var str = text
        // Any bracketed content, full-width or ASCII, collapses to "()". All spaces are then
        // dropped, so "A（x） B()" becomes "A()B()" and then ["A", "()", "B", "()"].
        str = str.replace(Regex("（.*?）"), "()")
        str = str.replace(Regex("\\(.*?\\)"), "()").trim()
        str = str.replace(" ", "")

        while (str.contains("()")) {
            val index = str.indexOf("()")
            // A blank at the very start adds no empty chunk before it.
            if (index != 0) {
                arrReturn.add(str.substring(0, index))
            }
            arrReturn.add("()")
            str = str.substring(index + 2)
        }

        if (str.isNotEmpty()) {
            arrReturn.add(str)
        }

        return arrReturn
    }

    /**
     * Counts the "()" pairs at the start of a correct answer, which gives the blank index. For
     * example, "x" gives 0 and "()()x" gives 2.
     */
    private fun getPosCorrect(input: String): Int {
        var posCorrect = 0
        var inputTemp = input
        while (inputTemp.indexOf("()") == 0) {
            posCorrect++
            inputTemp = inputTemp.substring(2)
        }
        return posCorrect
    }

    /**
     * Rebuilds one divider per flow line. Nothing is drawn until both a nonzero line count and a
     * nonzero height have been reported.
     */
    private fun drawLineAnswer() {
        if (heightLineAnswer == 0 || numberLineAnswer == 0) return
        val dimen1dp = AppHelper.convertDpToPixel(context, 1f).toInt()
        val dimen8dp = AppHelper.convertDpToPixel(context, 8f).toInt()

        // Old dividers are cleared first, so a changed line count doesn't pile up dividers.
        binding.layoutLine.removeAllViews()
        for (i in 0 until numberLineAnswer) {
            val divider = View(context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dimen1dp
            )
            // Every divider gets the same margins. The top margin is the line height plus 11dp in
            // integer pixels; at density 2 that is 16×11/8 = 22.
            params.setMargins(
                dimen8dp,
                heightLineAnswer + dimen8dp * 11 / 8,
                dimen8dp,
                0
            )
            divider.layoutParams = params
            divider.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (preferenceHelper.isNightMode) R.color.colorText_Night_2 else R.color.colorText_Day_2
                )
            )
            binding.layoutLine.addView(divider)
        }
    }

    /**
     * Update view
     **/
    fun updateShows() {
        // Re-applies the display settings to the question text and to every blank and word item.
        setupQuestion(hanzi = hanziFill, pinyin = pinyinFill)
        if (!answerFillList.isNullOrEmpty()) {
            for (answer in answerFillList) {
                answer.updateShows()
            }
        }
        if (!answerAvailableList.isNullOrEmpty()) {
            for (answer in answerAvailableList) {
                answer.updateShows()
            }
        }
    }

    /**
     * Re-reads only the title setting, without rebuilding any other part of the view.
     */
    fun updateShowTitleQuestion() {
        binding.tvTitle.isVisible = preferenceHelper.isShowTitleQuestion
    }

    /**
     * Uses the same sizes as the constructor, then passes the change on to every blank and word
     * item.
     */
    fun updateFontSize() {
        binding.tvHanzi.textSize = 17f + 2 * preferenceHelper.fontSizeChange
        binding.tvPinyin.textSize = 14f + 2 * preferenceHelper.fontSizeChange

        if (!answerFillList.isNullOrEmpty()) {
            for (answer in answerFillList) {
                answer.updateFontSize()
            }
        }
        if (!answerAvailableList.isNullOrEmpty()) {
            for (answer in answerAvailableList) {
                answer.updateFontSize()
            }
        }
    }
}
