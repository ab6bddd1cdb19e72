/*
 * Shows a multiple-choice question: it builds up to four shuffled answer items and a question text
 * whose tagged phrases open grammar or word dialogs, then reports the result through a check
 * button. Assigning questionObject fills the whole view. Item taps arrive at itemSelectListener,
 * which clears the old slot through itemUnSelected, marks the new one through itemSelected and
 * records isCorrect. The check button splits the explanation into parts and passes them to
 * questionListener. Set id before questionObject, because id is copied into every item and used to
 * build audio URLs.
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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion1Binding
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.ui.widgets.questions.items.Question1ItemView
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class Question1View: ConstraintLayout{
    private val preferenceHelper: SharedPreferenceHelper
    private val binding: ViewQuestion1Binding
    /**
     * Copied into each item object when questionObject is assigned, and used by convertUrlData
     * when an item's audio plays.
     */
    var id: String = ""
    /**
     * Audio of the correct answer, not of the selected one; it is handed to questionListener on
     * check.
     */
    internal var audioUrl = ""
    /**
     * Whether the most recently selected item is the correct answer; only itemSelectListener
     * writes it.
     */
    var isCorrect = false
    private var isGrammar = false
    /**
     * Starts at 4 to match the four item views, so setTotalItem runs only when the answer count
     * differs, e.g. 3 answers hide item4.
     */
    private var totalItem: Int = 4
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            if(value != null) {
                // Either a grammar list or a word list turns on LinkMovementMethod, so the
                // clickable spans in tvQuestion receive taps.
                if(!value.grammar.isNullOrEmpty() || !value.word.isNullOrEmpty())
                    isGrammar = true

                if(isGrammar)
                    binding.tvQuestion.movementMethod = LinkMovementMethod.getInstance()
                binding.tvQuestion.text = convertToFormatGrammar(value.textQuestion, grammarTextClickListener)

                val answer = value.answer ?: arrayListOf()
                val totalAnswer = answer.size
                if(totalAnswer != totalItem)
                    setTotalItem(totalAnswer)

                val pinyinAnswer = value.pinyinAnswer ?: arrayListOf()
                val totalPinyinAnswer = pinyinAnswer.size

                val imageAnswer = value.imageAnswer ?: arrayListOf()
                val totalImageAnswer = imageAnswer.size

                val audioAnswer = value.audioAnswer ?: arrayListOf()
                val totalAudioAnswer = audioAnswer.size

                // The first correctAnswer entry is a 1-based index as text; a missing or
                // non-numeric entry yields 0, which matches no item and no audio.
                val correctAnswer = value.correctAnswer
                var correctIndex = "0"
                if(!correctAnswer.isNullOrEmpty())
                    correctIndex = correctAnswer[0]

                val correctIndexInt = correctIndex.toIntOrNull() ?: 0

                // With correctIndex "2" and three audio entries this takes audioAnswer[1]; an
                // index outside 1..size gives an empty URL instead of throwing.
                audioUrl = if(correctIndexInt in 1..totalAudioAnswer) audioAnswer[correctIndexInt-1] else ""

                val list = arrayListOf<Question1ItemView.Question1ItemObject>()
                // Only the first four answers are used, one per item view; shorter image, pinyin
                // or audio lists fall back to empty strings for the missing positions.
                for (i in 0..3){
                    if(totalAnswer > i) {
                        val item = Question1ItemView.Question1ItemObject(
                            id,
                            image = if (totalImageAnswer > i) imageAnswer[i] else "",
                            hanzi = answer[i],
                            pinyin = if (totalPinyinAnswer > i) pinyinAnswer[i] else "",
                            audio = if (totalAudioAnswer > i) audioAnswer[i] else "",
                            isCorrectAnswer = correctIndex == "${i+1}"
                        )
                        list.add(item)
                    }
                }
                // Shuffling happens after isCorrectAnswer is fixed, so correctness travels with
                // the item, while itemPos below is only the on-screen slot.
                list.shuffle()

                val totalList = list.size
                // Slots beyond the list size are not reassigned and keep whatever object and
                // listener they had before.
                if(totalList > 0){
                    binding.item1.itemObject = list[0]
                    binding.item1.itemPos = 1
                    binding.item1.itemSelectListener = itemSelectListener
                }
                if(totalList > 1){
                    binding.item2.itemObject = list[1]
                    binding.item2.itemPos = 2
                    binding.item2.itemSelectListener = itemSelectListener
                }
                if(totalList > 2){
                    binding.item3.itemObject = list[2]
                    binding.item3.itemPos = 3
                    binding.item3.itemSelectListener = itemSelectListener
                }
                if(totalList > 3){
                    binding.item4.itemObject = list[3]
                    binding.item4.itemPos = 4
                    binding.item4.itemSelectListener = itemSelectListener
                }
            }
        }

    /**
     * Forwards to all four items, including ones hidden by setTotalItem.
     */
    fun updateShows(){
        binding.item1.updateShows()
        binding.item2.updateShows()
        binding.item3.updateShows()
        binding.item4.updateShows()
    }

    fun updateFontSize(){
        // The base size is 16 plus 2 for each fontSizeChange step, so a step of 1 gives 18.
        binding.tvQuestion.textSize = 16 + 2 * preferenceHelper.fontSizeChange.toFloat()
        binding.item1.updateFontSize()
        binding.item2.updateFontSize()
        binding.item3.updateFontSize()
        binding.item4.updateFontSize()
    }

    /**
     * Marks only the new slot as selected and never clears the others, so callers set
     * itemUnSelected first; 0 means nothing is selected and turns the check button gray.
     */
    var itemSelected = 0
        set(value) {
            field = value
            when(field){
                1 -> {
                    binding.item1.isItemSelected = true
                }
                2 -> {
                    binding.item2.isItemSelected = true
                }
                3 -> {
                    binding.item3.isItemSelected = true
                }
                4 -> {
                    binding.item4.isItemSelected = true
                }
                else -> {}
            }
            binding.btnCheck.setCardBackgroundColor(ContextCompat.getColor(context,
                if(preferenceHelper.isNightMode()) {
                    if (itemSelected == 0) R.color.colorGray_2 else R.color.colorPrimary
                } else {
                    if (itemSelected == 0) R.color.colorGray else R.color.colorPrimary
                }
            ))
        }

    /**
     * Clears the selected flag on the given slot only; 0 or any value above 4 does nothing.
     */
    var itemUnSelected = 0
        set(value) {
            field = value
            when(field){
                1 -> {
                    binding.item1.isItemSelected = false
                }
                2 -> {
                    binding.item2.isItemSelected = false
                }
                3 -> {
                    binding.item3.isItemSelected = false
                }
                4 -> {
                    binding.item4.isItemSelected = false
                }
                else -> {}
            }
        }

    var questionListener: QuestionListener? = null
    private val viewModel: LocalDbViewModel

    /**
     * Receives the tapped phrase. If any grammar entry's value contains it, all grammar entries
     * are joined line by line, with the explanation taken from the first entry. Otherwise each
     * word entry becomes word, pinyin and meaning lines.
     */
    private val grammarTextClickListener: ((CharSequence) -> Unit) = {
        val grammar = questionObject?.grammar
        if(!grammar.isNullOrEmpty() && grammar.any { item -> item.value?.contains(it) == true }) {
            val values = StringBuilder()
            val grammars = StringBuilder()
            val explainGrammar = grammar[0].explainGrammar ?: ""
            val size = grammar.size
            for (i in 0 until size) {
                values.append(grammar[i].value)
                values.append(if (i != size - 1) "\n" else "")
                grammars.append(grammar[i].grammar)
                grammars.append(if (i != size - 1) "\n" else "")
            }
            AppHelper.showDialogGrammar(AppHelper.getActivity(context), values.toString(), grammars.toString(), explainGrammar, preferenceHelper, viewModel)
        } else {
            val words = questionObject?.word
            if(!words.isNullOrEmpty()) {
                val mean = StringBuilder()
                val size = words.size
                for (i in 0 until size) {
                    mean.append(words[i].word)
                    mean.append("\n")
                    mean.append(words[i].pinyin)
                    mean.append("\n")
                    mean.append(words[i].mean)
                    mean.append(if (i == size - 1) "" else "\n")
                }
                AppHelper.showDialogGrammar(AppHelper.getActivity(context), mean.toString(), "", "", preferenceHelper, viewModel)
            }
        }
    }

    /**
     * The helper's first result is the text without its p tags, and its second is a list of
     * start/end pairs into that text. Each pair gets a clickable span and a color picked by its
     * index. A null sequence gives an empty string.
     */
    private fun convertToFormatGrammar(sequence: String?, onClickTextListener: ((CharSequence) -> Unit)? = null): SpannableString {
        var spannableString = SpannableString("")
        if(sequence != null) {
            val data = AppHelper.getListPositionTagAngRemoveTag(sequence, "<p>", "</p>")
            spannableString = SpannableString(data.first)
            data.second.forEachIndexed { index, pair ->
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val text = if (widget is TextView) widget.text else ""
                        // Resetting the selection to 0 stops the tapped link from staying
                        // highlighted; the text is then cut to the span's own range so the
                        // listener gets the tapped phrase.
                        Selection.setSelection(text as Spannable, 0)
                        widget.invalidate()
                        onClickTextListener?.invoke(text.subSequence(pair.first, pair.second).toString())
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Sets only the color, so the span is drawn without the underline
                        // ClickableSpan applies by default.
                        ds.color = ds.linkColor
                    }
                }

                val resColor = AppHelper.getResColorByIndexP(context, index)
                spannableString.setSpan(clickableSpan, pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(resColor), pair.first, pair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    private val itemSelectListener = object : Question1ItemView.ItemSelectListener{
        override fun execute(itemSelect: Int, audioUrl: String, isCorrect: Boolean) {
            // A repeated tap on the current item, or slot 0, leaves the selection unchanged, but
            // its audio below still plays.
            if(itemSelected != itemSelect && itemSelect != 0) {
                itemUnSelected = itemSelected
                itemSelected = itemSelect
                this@Question1View.isCorrect = isCorrect
            }

            if(audioUrl.isNotEmpty()) {
                // The item's audio path is resolved against id before playback in the user's voice
                // mode.
                val url = AppHelper.convertUrlData(context, id, audioUrl)
                AppHelper.playAudio(preferenceHelper.voiceMode, url, null)
            }
        }
    }

    constructor(context: Context, preferenceHelper: SharedPreferenceHelper, viewModel: LocalDbViewModel): super(context){
        this.preferenceHelper = preferenceHelper
        this.viewModel = viewModel
        binding = ViewQuestion1Binding.inflate(LayoutInflater.from(context), this, true)
        binding.btnCheck.setOnClickListener {
            // Taps are ignored until an answer is selected.
            if (itemSelected == 0) return@setOnClickListener
            AnimationHelper.scaleAnimation(it, object : VoidCallback{
                override fun execute() {
                    var exp = ""
                    var mean = ""
                    // For "A{{B}}C((D))" this yields exp "B", mean "D" and explain "AC". Only the
                    // first braced and first parenthesized segment is extracted, and replace
                    // removes every identical copy of it.
                    var explain = questionObject?.explain ?: ""
                    // "{{...}}" and "((...))" segments are taken out of the explanation and passed separately
                    if(explain.isNotEmpty()){
                        if(explain.contains("{{") && explain.contains("}}")){
                            val value1 = explain.substring(explain.indexOf("{{"), explain.indexOf("}}") + 2)
                            exp = value1.replace("{{", "").replace("}}", "")
                            explain = explain.replace(value1, "")
                        }
                        if(explain.contains("((") && explain.contains("))")){
                            val value2 = explain.substring(explain.indexOf("(("), explain.indexOf("))") + 2)
                            mean = value2.replace("((", "").replace("))", "")
                            explain = explain.replace(value2, "")
                        }
                    }
                    // Audio is not played automatically here; the correct answer's URL is passed
                    // along for the listener to use.
                    questionListener?.check(if(itemSelected == 0) true else isCorrect, exp, mean, explain, audioUrl = audioUrl, isPlayAudio = false)
                }
            }, 0.96f)
        }
        // Same formula as updateFontSize, but applied only to the question text at construction.
        binding.tvQuestion.textSize = 16 + 2 * preferenceHelper.fontSizeChange.toFloat()
    }

    /**
     * Hidden slots use INVISIBLE rather than GONE, so the layout keeps their space. For example, a
     * value of 2 shows item1 and item2 and hides item3 and item4.
     */
    private fun setTotalItem(value: Int){
        this.totalItem = value
        binding.item1.visibility = if(value < 1) View.INVISIBLE else View.VISIBLE
        binding.item2.visibility = if(value > 1) View.VISIBLE else View.INVISIBLE
        binding.item3.visibility = if(value < 3) View.INVISIBLE else View.VISIBLE
        binding.item4.visibility = if(value > 3) View.VISIBLE else View.INVISIBLE
    }
}
