/*
 * Shows a question where the learner builds an answer by tapping Hanzi tiles into an answer area,
 * then checks it against the accepted answers. Assigning questionObject loads the image, makes the
 * tagged parts of the question text tappable (they open grammar or word dialogs), starts the
 * question audio and builds the tiles through setupAnswerChoose. Tapping a tile hides it in the
 * pool and appends a HanziAnswerFlowView to flAnswer and answerFlowList, and removedListener
 * undoes that. The check button compares answerFlowList with each accepted answer, picks and
 * splits the explanation, and reports the result to questionListener. setId must be called before
 * questionObject is assigned, because the setter uses id to resolve every image and audio URL.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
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
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.updateLayoutParams

import com.bumptech.glide.Glide
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion22Binding
import com.belmevex.heychina.ui.adapters.HanziChooseAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.widgets.layout.HanziAnswerFlowView
import com.belmevex.heychina.ui.widgets.questions.items.ItemHanziChoose
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

/**
 * Question view backed by ViewQuestion22Binding; it keeps two parallel sets of state, the shuffled
 * choose data in answerChooseList and the tile views in answerFlowList and textAnswerFlowList,
 * which the listeners below keep in step.
 */
@SuppressLint("ClickableViewAccessibility", "SetTextI18n")

class Question22View(context: Context, private val viewModel: LocalDbViewModel) : ConstraintLayout(context) {
    /**
     * Inflated with attachToParent true, so the layout becomes this view's child immediately.
     */
    private val binding = ViewQuestion22Binding.inflate(LayoutInflater.from(context), this, true)
    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }
    /**
     * Passed to AppHelper.convertUrlData for the question image, the question audio and every tile
     * audio.
     */
    private var id = ""
    /**
     * Holds the explain audio when the content has one, otherwise the question audio; it is
     * replayed by setSpeedSlow and passed to questionListener.check.
     */
    internal var audioUrl = ""
    /**
     * Pixel height of one line of the choose area; 0 means it has not been measured yet, and
     * drawLineAnswer does nothing until then.
     */
    private var heightLineAnswer: Int = 0
    /**
     * Shuffled choose data; chooseListener, removedListener and the tile callbacks all find items
     * here by id.
     */
    private var answerChooseList: MutableList<HanziChooseObject>? = null
    private var chooseAdapter: HanziChooseAdapter? = null
    /**
     * Last line count reported through lineCallback; it is stored only when the change matters to
     * the answer lines.
     */
    private var numberLineAnswer = 0

    init {
        // Makes the image card a square whose side is a quarter of the screen height, for example
        // 2400 px gives 600 x 600; it falls back to 100 when no height entry is returned.
        AppHelper.getActivity(binding.root.context)?.let {
            binding.cardImage.updateLayoutParams<ViewGroup.LayoutParams> {
                this.height = WidgetHelper.getDimensionsScreen(it)["height"]?.div(4) ?: 100
                this.width = WidgetHelper.getDimensionsScreen(it)["height"]?.div(4) ?: 100
            }
        }
        // Title visibility follows the preference; updateShowTitleQuestion re-applies it later.
        binding.tvQuestion.visibility = if (preferenceHelper.isShowTitleQuestion) View.VISIBLE else View.GONE
        binding.btnSkip.text = HtmlCompat.fromHtml(
            "<u>${context.getString(R.string.skip)}</u>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.btnSkip.setOnClickListener {
            // isSkipped is never reset in this class, so repeated taps during the press animation
            // report skip only once.
            if (isSkipped) return@setOnClickListener
            isSkipped = true
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    questionListener?.skip()
                }

            }, 0.96f)
        }
        binding.btnCheck.setOnClickListener {
            // Nothing is checked while the answer area is empty; checkChoose shows the button
            // greyed out in this state.
            if (answerFlowList.isEmpty()) return@setOnClickListener
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // numberOrder ends at the index of the matched answer (or the last one checked)
                    var numberOrder = -1
                    // An accepted answer matches when its newline-separated parts equal the tiles
                    // in order, after removing special characters, trimming and lowercasing. For
                    // example, "我\n爱\n你" matches the tiles 我, 爱, 你, while the same three parts in
                    // another order do not. A null list gives false.
                    val isCorrect = questionObject?.correctAnswer?.any { answer ->
                        numberOrder++
                        val answerParts = answer.split("\n")
                        // A different part count rejects this candidate at once, without comparing
                        // any text.
                        if (answerParts.size == answerFlowList.size) {
                            answerParts.forEachIndexed { index, s ->
                                if (AppHelper.removeSpecialCharacter(answerFlowList[index].hanzi).trim()
                                        .lowercase() != AppHelper.removeSpecialCharacter(s.trim()).lowercase()
                                ) {
                                    // This only rejects the current candidate; any then moves on
                                    // to the next accepted answer.
                                    return@any false
                                }
                            }
                            true
                        } else false
                    } ?: false

                    // The explanation may hold one section per accepted answer.
                    var textExplanCorrect = questionObject?.explain ?: ""

                    // Explanations of several answers are separated by "###"
                    AppHelper.runIfTrue(textExplanCorrect.contains("###")) {
                        try {
                            // numberOrder picks the section, so "A###B" with the second answer
                            // matched gives "B". An index that is out of range, including -1 from
                            // an empty answer list, throws, and the catch keeps the whole text.
                            textExplanCorrect = textExplanCorrect.split("###")[numberOrder]
                        } catch (e: Exception) {
                        }
                    }

                    /* Explaination Words */
                    var explainWords = ""
                    /* Explaination Grammar */
                    var explainGrammar = ""
                    if (textExplanCorrect.isNotEmpty()) {
                        explainWords = ""
                        explainGrammar = ""

                        // Only the first {{...}} block is taken: its content becomes explainWords
                        // and the block is cut from the text. For example, "Hi {{ni: you}} ok"
                        // gives explainWords "ni: you" and the text "Hi  ok".
                        if (textExplanCorrect.contains("{{") && textExplanCorrect.contains("}}")
                        ) {
                            val explainWordsStringRemove = textExplanCorrect.substring(
                                textExplanCorrect.indexOf("{{"),
                                textExplanCorrect.indexOf("}}") + 2
                            )
                            explainWords =
                                explainWordsStringRemove.replace("{{", "").replace("}}", "")
                            textExplanCorrect =
                                textExplanCorrect.replace(explainWordsStringRemove, "")
                        }

                        // The same extraction for the first ((...)) block, which becomes
                        // explainGrammar.
                        if (textExplanCorrect.contains("((") && textExplanCorrect.contains("))")
                        ) {
                            val explainGrammarStringRemove = textExplanCorrect.substring(
                                textExplanCorrect.indexOf("(("),
                                textExplanCorrect.indexOf("))") + 2
                            )
                            explainGrammar =
                                explainGrammarStringRemove.replace("((", "").replace("))", "")
                            textExplanCorrect =
                                textExplanCorrect.replace(explainGrammarStringRemove, "")
                        }
                    }
                    // The last argument is always false from this view.
                    questionListener?.check(
                        isCorrect,
                        explainWords, explainGrammar, textExplanCorrect, audioUrl, false
                    )
                }

            }, 0.96f)
        }
    }

    /**
     * Setting a non-null value drives the whole question setup; null only clears the field.
     */
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        @SuppressLint("SetTextI18n")
        set(value) {
            // Stored first, because the isGrammar check below and grammarTextClickListener read
            // questionObject.
            field = value
            if (value != null) {
                val image = AppHelper.convertUrlData(context, id, value.imageQuestion!!)
                Glide.with(context).load(image).into(binding.ivQuestion)

                // isGrammar is only ever set to true here, never back to false.
                if (!questionObject?.grammar.isNullOrEmpty() || !questionObject?.word.isNullOrEmpty()) {
                    isGrammar = true
                }

                binding.tvQuestion.text = convertToFormatGrammar(value.textQuestion, grammarTextClickListener)

                // LinkMovementMethod is what delivers taps to the ClickableSpans made by
                // convertToFormatGrammar.
                if (isGrammar) binding.tvQuestion.movementMethod = LinkMovementMethod.getInstance()

                value.audioExplain?.let { audioUrl = it.ifEmpty { "" } }
                // The question audio is used only when no explain audio was found.
                if (audioUrl.isEmpty()) value.audioQuestion?.let { audioUrl = it.ifEmpty { "" } }
                if (audioUrl.isNotEmpty()) {
                    val sound = AppHelper.convertUrlData(context, id, audioUrl)
                    if (sound.isNotEmpty()) {
                        // Starts the speaker frame counter only when it is idle, so a second timer
                        // chain is not started.
                        if (speakerAnimate == -1) setSpeakerAnimate(0)
                        AppHelper.playAudio(preferenceHelper.voiceMode, sound, onFinishAudio)
                    }
                }

                // Builds the tiles once the text and audio are set up.
                setupAnswerChoose(value)
            }
        }

    /**
     * Turns text marked with <p>...</p> into a SpannableString. The pair from
     * getListPositionTagAngRemoveTag supplies the text with the tags removed (first) and the span
     * ranges (second). Each range gets a click span and a colour chosen by its index. Null text
     * gives an empty SpannableString.
     */
    private fun convertToFormatGrammar(
        text: String?,
        onClickTextListener: ((CharSequence) -> Unit)? = null
    ): SpannableString {
        var spannable = SpannableString("")
        if (text != null) {
            // Text inside <p></p> tags gets a clickable, coloured span
            val tagResult = AppHelper.getListPositionTagAngRemoveTag(text, "<p>", "</p>")
            spannable = SpannableString(tagResult.first)
            tagResult.second.forEachIndexed { index, position ->
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val widgetText = if (widget is TextView) widget.text else ""
                        // Setting the selection to 0 clears the highlight that LinkMovementMethod
                        // leaves on the tapped link, and invalidate redraws the text.
                        Selection.setSelection(widgetText as Spannable, 0)
                        widget.invalidate()
                        // The tapped substring is cut from the widget's current text using the
                        // span's own range.
                        onClickTextListener?.invoke(
                            widgetText.subSequence(position.first, position.second).toString()
                        )
                    }

                    // Does not call super, so the link gets no underline and only takes the link
                    // colour.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ds.linkColor
                    }
                }
                val color = AppHelper.getResColorByIndexP(context, index)
                spannable.setSpan(
                    clickableSpan, position.first, position.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(color), position.first, position.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    private var isGrammar = false

    /**
     * For a tapped phrase, the grammar dialog is shown when any grammar value contains it. That
     * dialog lists every grammar value as an example and every grammar field as hanzi, with the
     * explanation taken from the first entry. Otherwise, if words exist, each word is shown as
     * word, pinyin and meaning lines; two words give "w1\np1\nm1\nw2\np2\nm2".
     */
    private val grammarTextClickListener: (CharSequence) -> Unit = { text ->
        questionObject?.let { questionObject ->
            val grammar = questionObject.grammar
            val words = questionObject.word
            if (!grammar.isNullOrEmpty() && grammar.any { it.value?.contains(text) == true }) {
                val examples = StringBuilder()
                val hanzi = StringBuilder()
                val explainGrammar = grammar[0].explainGrammar ?: ""
                val lastIndex = grammar.size - 1
                grammar.forEachIndexed { index, data ->
                    examples.append(data.value).append(if (index != lastIndex) "\n" else "")
                    hanzi.append(data.grammar).append(if (index != lastIndex) "\n" else "")
                }
                AppHelper.showDialogGrammar(
                    AppHelper.getActivity(context),
                    examples.toString(),
                    hanzi.toString(),
                    explainGrammar,
                    preferenceHelper,
                    viewModel
                )
            } else if (!words.isNullOrEmpty()) {
                val sb = StringBuilder()
                words.forEachIndexed { index, data ->
                    sb.append(data.word).append("\n")
                    sb.append(data.pinyin).append("\n")
                    sb.append(data.mean).append(if (index == words.size - 1) "" else "\n")
                }
                AppHelper.showDialogGrammar(
                    AppHelper.getActivity(context),
                    sb.toString(),
                    "",
                    "",
                    preferenceHelper,
                    viewModel
                )
            }
        }
    }

    /**
     * Answer tiles in the order the learner placed them; the check button compares them with each
     * accepted answer's parts.
     */
    internal var answerFlowList: ArrayList<HanziAnswerFlowView> = arrayListOf()
    /**
     * One ItemHanziChoose per answer, in id order, so index equals item id, which removedListener
     * relies on.
     */
    private var textAnswerFlowList: ArrayList<ItemHanziChoose> = arrayListOf()
    /**
     * Handles a tap in the adapter: it finds the item by id and stops if that item is already
     * hidden, so a tile cannot be added twice. Otherwise it hides the item, appends an answer
     * tile, refreshes the button and plays the tile's own audio, which also stops the speaker
     * animation.
     */
    private val chooseListener = object : HanziChooseAdapter.ChooseListener {
        override fun execute(id: Int, url_audio: String) {
            if (answerChooseList.isNullOrEmpty()) return
            for (item in answerChooseList!!) {
                if (item.id == id) {
                    if (chooseAdapter?.isHiden(id) == true) break
                    chooseAdapter?.hideItem(id, true, chooseUpdateListener)

                    HanziAnswerFlowView(context).apply {
                        chooseObject = item
                        removeListener = removedListener
                        answerFlowList.add(this)
                        this@Question22View.binding.flAnswer.addView(this)
                    }
                    checkChoose()
                    if (url_audio.isNotEmpty()) {
                        val audio = AppHelper.convertUrlData(context, this@Question22View.id, url_audio)
                        if (audio.isNotEmpty()) {
                            setSpeakerAnimate(-1)
                            if (!isPlayedAudioFirst) isPlayedAudioFirst = true
                            AppHelper.playAudio(preferenceHelper.voiceMode, audio, null)
                        }
                    }
                    break
                }
            }
        }
    }

    /**
     * hideItem requires a callback; nothing needs to happen after an update here.
     */
    private val chooseUpdateListener = object : IntCallback {
        override fun execute(data: Int) {

        }
    }

    /**
     * Runs when an answer tile with the given id is removed. It unhides the item in the adapter,
     * shows the text again on the ItemHanziChoose at that index, and removes the first matching
     * view from both flAnswer and answerFlowList. It then refreshes the button.
     */
    private val removedListener = object : IntCallback {
        override fun execute(data: Int) {
            if (answerChooseList.isNullOrEmpty()) return
            for (item in answerChooseList!!) {
                if (item.id == data) {
                    chooseAdapter?.hideItem(data, false, chooseUpdateListener)
                    var listPosition = 0
                    for (answerView in answerFlowList) {
                        if (answerView.idItem == data) {
                            textAnswerFlowList[data].showText()
                            binding.flAnswer.removeView(answerView)
                            answerFlowList.removeAt(listPosition)
                            checkChoose()
                            return
                        }
                        listPosition++
                    }
                    return
                }
            }
        }
    }

    /**
     * Redraws only when the count rises above 2 and changes, or drops from above 2 to 2 or fewer.
     * For example, 1 to 2 does nothing, 2 to 3 redraws, 3 to 3 does nothing and 3 to 1 redraws. A
     * count of 2 or less is not stored while the stored count is also 2 or less.
     */
    private val lineCallback = object : IntCallback {
        override fun execute(data: Int) {
            if (data > 2) {
                if (numberLineAnswer != data) {
                    numberLineAnswer = data
                    drawLineAnswer()
                }
            } else {
                if (numberLineAnswer > 2) {
                    numberLineAnswer = data
                    drawLineAnswer()
                }
            }
        }
    }

    private var isSkipped = false

    /**
     * Called when the audio ends: it stops the speaker counter and records that audio has played.
     */
    private val onFinishAudio = object : VoidCallback {
        override fun execute() {
            setSpeakerAnimate(-1)
            if (!isPlayedAudioFirst) isPlayedAudioFirst = true
        }
    }

    /**
     * Builds one HanziChooseObject per answer, with id equal to its index. Pinyin and audio are
     * taken from the same index, or "" when those lists are shorter; for example, 3 answers with 2
     * pinyin give the third an empty pinyin. An ItemHanziChoose is added to flChoose for each, and
     * its callback appends the tile to the answer.
     */
    private fun setupAnswerChoose(data: ResponseLesson.LessonDetail.Unit.Content) {
        val answers = data.answer ?: arrayListOf()
        val lenAnswer = answers.size
        val pinyinDetail = data.pinyinAnswer ?: arrayListOf()
        val lenPinYin = pinyinDetail.size
        val audioDetail = data.audioAnswer ?: arrayListOf()
        val lenAudio = audioDetail.size
        val listChoose = mutableListOf<HanziChooseObject>()
        for (i in 0 until lenAnswer) {
            val id = i
            val text = answers[i]
            val pinyin = if (lenPinYin > i) pinyinDetail[i].toString() else ""
            val audio = if (lenAudio > i) audioDetail[i] else ""
            listChoose.add(HanziChooseObject(id, text, pinyin, audio, false))
            textAnswerFlowList.add(
                ItemHanziChoose(context,
                    listChoose[i],
                    this@Question22View.id,
                    false,
                    object : IntCallback {
                        override fun execute(data: Int) {
                            if (answerChooseList.isNullOrEmpty()) return
                            for (item in answerChooseList!!) {
                                if (item.id == data) {
                                    HanziAnswerFlowView(context).apply {
                                        chooseObject = item
                                        removeListener = removedListener
                                        answerFlowList.add(this)
                                        this@Question22View.binding.flAnswer.addView(this)
                                    }
                                    checkChoose()
                                    break
                                }
                            }
                        }
                    }
                )
            )
            binding.flChoose.addView(textAnswerFlowList[i])
        }
        // Only the data list is shuffled; the ItemHanziChoose views already added stay in id
        // order, and lookups by id are unaffected.
        listChoose.shuffle()
        setAnswerChooseList(listChoose)
        // Both flow layouts report their line counts to lineCallback.
        binding.flAnswer.setListener(lineCallback)
        binding.flChoose.setListener(lineCallback)
    }

    var questionListener: QuestionListener? = null

    /**
     * Must be called before questionObject is assigned.
     */
    fun setId(id: String) {
        this.id = id
    }

    fun getId_2(): String {
        return id
    }

    /**
     * The check button is grey when the answer is empty and primary colour otherwise; night mode
     * uses a different grey.
     */
    private fun checkChoose() {
        binding.btnCheck.setCardBackgroundColor(
            ContextCompat.getColor(
                context, if (preferenceHelper.isNightMode) {
                    if (answerFlowList.isEmpty()) R.color.colorGray_2 else R.color.colorPrimary
                } else {
                    if (answerFlowList.isEmpty()) R.color.colorGray else R.color.colorPrimary
                }
            )
        )
    }

    /**
     * Creates the adapter on first use and swaps its data afterwards. After the next layout pass
     * it measures one line of flChoose as height / countLine minus 10 dp. For example, 300 px over
     * 3 lines at density 3 gives 100 − 30 = 70 px.
     */
    private fun setAnswerChooseList(data: MutableList<HanziChooseObject>?) {
        answerChooseList = data
        if (data != null) {
            if (chooseAdapter == null) {
                chooseAdapter = HanziChooseAdapter(
                    context, data, chooseListener
                )
            } else {
                chooseAdapter!!.setNewData(data)
            }
            binding.flChoose.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                @SuppressLint("RestrictedApi")
                override fun onGlobalLayout() {
                    // Removed first so the measurement runs once per call, not on every later
                    // layout.
                    binding.flChoose.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val height = binding.flChoose.height
                    if (height > 0) {
                        // A count of 0 would divide by zero, so measuring stops there.
                        if (binding.flChoose.countLine == 0) return
                        val line = height / (binding.flChoose.countLine)
                        val lineHeight = line - AppHelper.convertDpToPixel(context, 10f).toInt()
                        if (heightLineAnswer != lineHeight) setHeightLineAnswer(lineHeight)
                    }
                }
            })
        }
    }

    private fun setHeightLineAnswer(value: Int) {
        heightLineAnswer = value
        drawLineAnswer()
    }

    private fun drawLineAnswer() {
        // Nothing is done until a line height has been measured.
        if (heightLineAnswer == 0) return
        val lineWidth = AppHelper.convertDpToPixel(context, 1f)
        val lineGap = AppHelper.convertDpToPixel(context, 8f)
    }

    /**
     * -1 means idle; any other value is the current frame of the speaker animation.
     */
    private var speakerAnimate = -1

    private var isSpeedSlow = false

    private var isPlayedAudioFirst = false

    /**
     * Each non-idle value schedules the next frame 100 ms later on the main thread, counting 0, 1,
     * 2 and so on. Setting -1, for example from onFinishAudio, makes the pending runnable stop the
     * chain.
     */
    private fun setSpeakerAnimate(value: Int) {
        speakerAnimate = value
        if (value == -1) return
        Handler(Looper.getMainLooper()).postDelayed({
            if (speakerAnimate != -1) setSpeakerAnimate(speakerAnimate + 1)
        }, 100)
    }

    /**
     * Replays the question audio at 0.7 speed when slow is set, or at normal speed through the
     * voice-mode player otherwise; both routes call onFinishAudio when playback ends.
     */
    private fun setSpeedSlow(value: Boolean) {
        isSpeedSlow = value
        if (audioUrl.isNotEmpty()) {
            val sound = AppHelper.convertUrlData(context, id, audioUrl)
            if (sound.isNotEmpty()) {
                if (speakerAnimate == -1) setSpeakerAnimate(0)
                if (isSpeedSlow) {
                    AppHelper.playAudioSlow(this@Question22View.context, sound, 0.7f, onFinishAudio)
                } else {
                    AppHelper.playAudio(preferenceHelper.voiceMode, sound, onFinishAudio)
                }
            }
        }
    }

    private fun setPlayedAudioFirst(value: Boolean) {
        isPlayedAudioFirst = value
    }

    @SuppressLint("SetTextI18n")
    fun updateShows() {
        chooseAdapter?.notifyDataSetChanged()
        if (answerFlowList.isNotEmpty()) {
            for (answerChoose in answerFlowList) {
                answerChoose.updateShows()
            }
        }
        if (textAnswerFlowList.isNotEmpty()) {
            for (answerChoose in textAnswerFlowList) {
                answerChoose.updateShows()
            }
        }
        binding.flChoose.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("RestrictedApi")
            override fun onGlobalLayout() {
                binding.flChoose.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = binding.flChoose.height
                if (height > 0) {
                    if (binding.flChoose.countLine == 0) return
                    val line = height / (binding.flChoose.countLine)
                    val lineHeight = line - AppHelper.convertDpToPixel(context, 40f).toInt()
                    if (heightLineAnswer != lineHeight) setHeightLineAnswer(lineHeight)
                }
            }
        })
    }

    fun updateShowTitleQuestion() {
        binding.tvQuestion.visibility =
            if (preferenceHelper.isShowTitleQuestion) View.VISIBLE else View.GONE
    }

    /**
     * Applies a font size change to the adapter and all tiles, then measures the line height again
     * with the same 40 dp subtraction, since a new size can change the line count and height.
     */
    fun updateFontSize() {
        chooseAdapter?.notifyDataSetChanged()
        if (answerFlowList.isNotEmpty()) {
            for (answerChoose in answerFlowList) {
                answerChoose.updateFontSize()
            }
        }
        if (textAnswerFlowList.isNotEmpty()) {
            for (answerChoose in textAnswerFlowList) {
                answerChoose.updateFontSize()
            }
        }
        binding.flChoose.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("RestrictedApi")
            override fun onGlobalLayout() {
                binding.flChoose.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = binding.flChoose.height
                if (height > 0) {
                    if (binding.flChoose.countLine == 0) return
                    val line = height / (binding.flChoose.countLine)
                    val lineHeight = line - AppHelper.convertDpToPixel(context, 40f).toInt()
                    if (heightLineAnswer != lineHeight) setHeightLineAnswer(lineHeight)
                }
            }
        })
    }
}
