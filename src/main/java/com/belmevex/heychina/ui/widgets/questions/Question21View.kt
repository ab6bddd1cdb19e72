/*
 * Shows a question where the user builds an answer by tapping Hanzi choice items, then checks it
 * against the question's expected answers. Assigning questionObject plays the explanation or
 * question audio and fills the choice row with ItemHanziChoose views. Each tap adds or removes a
 * HanziAnswerFlowView in answerFlowList and recolors the check button. The choice items and the
 * shuffled answerChooseList hold the same HanziChooseObject instances, so a tap callback can find
 * its item by id and read its chosen state. Pressing check grades the selection, splits the
 * explanation into meaning, pinyin and body, and passes all of it to questionListener.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion21Binding
import com.belmevex.heychina.ui.widgets.layout.HanziAnswerFlowView
import com.belmevex.heychina.ui.widgets.questions.items.ItemHanziChoose
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper.scaleAnimation
import com.belmevex.heychina.utils.helper.AppHelper.convertDpToPixel
import com.belmevex.heychina.utils.helper.AppHelper.convertUrlData
import com.belmevex.heychina.utils.helper.AppHelper.playAudio
import com.belmevex.heychina.utils.helper.AppHelper.runIfFalse
import com.belmevex.heychina.utils.helper.AppHelper.runIfTrue
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper

class Question21View : RelativeLayout {
    private val binding: ViewQuestion21Binding
    /**
     * Setting this starts audio and builds the choices. The string id is read here, so set id
     * before assigning a question.
     */
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            value?.let { q ->
                with(q) {
                    // A non-null audioExplain becomes the audio source; audioQuestion is consulted
                    // only when audioUrl is still empty after that.
                    if (audioExplain != null) {
                        audioUrl = if (audioExplain.isEmpty()) "" else audioExplain
                    }
                    if (audioUrl.isEmpty()) {
                        if (audioQuestion != null) {
                            audioUrl = if (audioQuestion.isEmpty()) "" else audioQuestion
                        }
                    }
                    if (audioUrl.isNotEmpty()) {
                        // An empty resolved path skips playback, but the choices below are still
                        // built.
                        val audioPath = convertUrlData(context, this@Question21View.id, audioUrl)
                        if (audioPath.isNotEmpty()) {
                            playAudio(
                                preferenceHelper.getVoiceMode(), audioPath, onFinishAudio
                            )
                        }
                    }
                    setupAnswerChoose(this)
                }
            }
        }

    /**
     * Passed to playAudio; it does nothing when playback ends.
     */
    private val onFinishAudio = object : VoidCallback {
        override fun execute() {
        }
    }
    var questionListener: QuestionListener? = null

    /**
     * Reads the preference on every call, so call it again after that setting changes.
     */
    fun updateShowTitleQuestion() {
        binding.txtTile.visibility =
            if (preferenceHelper.isShowTitleQuestion()) View.VISIBLE else View.GONE
    }

    fun updateFontSize() {
        if (textAnswerFlowList.isNotEmpty()) {
            textAnswerFlowList.forEach { it.updateFontSize() }
        }
    }

    constructor(context: Context) : super(context) {
        binding = ViewQuestion21Binding.inflate(LayoutInflater.from(context), this, true)
        updateShowTitleQuestion()
        binding.btnCheck.setOnClickListener {
            // Taps are ignored until the answer row holds at least one choice, which matches the
            // gray color checkChoose sets.
            if (answerFlowList.isNotEmpty()) {
                scaleAnimation(
                    it, callback = object : VoidCallback {
                        override fun execute() {
                            var isCorrect = false
                            var anyError = 0
                            // Each expected answer is a newline-separated list of 1-based choice
                            // numbers. It matches when it has exactly as many entries as
                            // answerFlowList and every number names a choice item whose
                            // getIsChoose() is true.
                            val ans = questionObject?.correctAnswer
                            ans?.let { answers ->
                                if (answers.isNotEmpty()) {
                                    for (answer in answers) {
                                        // Stops at the first matching candidate, so anyError
                                        // counts only the candidates that failed before it.
                                        if (isCorrect) break
                                        val rs = answer.split("\n")
                                        if (rs.size == answerFlowList.size) {
                                            if (textAnswerFlowList.size >= rs.size) {
                                                for (ro in rs.indices) {
                                                    val index = rs[ro].trim().toIntOrNull()
                                                    // An entry that is not a number counts as one error
                                                    // for this candidate.
                                                    if (index == null) {
                                                        anyError += 1
                                                        break
                                                    } else {
                                                        val position = index - 1
                                                        // A number of zero or below ends the check as
                                                        // correct without looking at later entries.
                                                        if (position < 0) {
                                                            isCorrect = true
                                                            break
                                                        }
                                                        // A number beyond the choice items drops this
                                                        // candidate without counting an error.
                                                        if (!textAnswerFlowList.indices.contains(position)) break
                                                        if (!textAnswerFlowList[position].getIsChoose()) {
                                                            anyError += 1
                                                            break
                                                        }
                                                    }
                                                    // This becomes true only after the last entry
                                                    // passes. Example: expected ["1\n3","2\n3"] with
                                                    // choices 2 and 3 selected. The first candidate
                                                    // fails on choice 1, so anyError is 1. The second
                                                    // passes both entries, so isCorrect is true and
                                                    // anyError stays 1.
                                                    isCorrect = rs.lastIndex == ro
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            var explain = questionObject?.explain ?: ""
                            runIfTrue(explain.contains("###")) {
                                try {
                                    // Picks the explanation segment by anyError, so in the example
                                    // above "A###B" becomes "B". An index past the last segment
                                    // throws, the exception is swallowed, and the full text is
                                    // kept.
                                    explain = explain.split("###")[anyError]
                                } catch (_: Exception) {
                                }
                            }
                            var mean = ""
                            var phonetic = ""
                            if (explain.isNotEmpty()) {
                                // Only the first {{...}} and ((...)) blocks are taken. For
                                // example, "Hi {{hello}} ((ni hao))" gives mean "hello", phonetic
                                // "ni hao" and explain "Hi  ".
                                if (explain.contains("{{") && explain.contains("}}")) {
                                    val key =
                                        explain.substring(explain.indexOf("{{"), explain.indexOf("}}") + 2)
                                    mean = key.replace("{{", "").replace("}}", "")
                                    explain = explain.replace(key, "")
                                }
                                if (explain.contains("((") && explain.contains("))")) {
                                    val pinyin =
                                        explain.substring(explain.indexOf("(("), explain.indexOf("))") + 2)
                                    phonetic = pinyin.replace("((", "").replace("))", "")
                                    explain = explain.replace(pinyin, "")
                                }
                            }
                            questionListener?.check(
                                isCorrect, mean, phonetic, explain, audioUrl, false
                            )
                        }
                    }, 0.96f
                )
            }
        }
    }

    /**
     * Passed to convertUrlData and to each ItemHanziChoose.
     */
    var id: String = ""

    /**
     * Holds the audio picked in the questionObject setter and is sent back with the check result.
     */
    var audioUrl: String = ""

    /**
     * Selected answer views, in the order they were tapped. Its size is compared with each
     * expected answer's entry count.
     */
    var answerFlowList: ArrayList<HanziAnswerFlowView> = arrayListOf()
    /**
     * Choice items in their original order, so the item at index i has id i.
     */
    var textAnswerFlowList: ArrayList<ItemHanziChoose> = arrayListOf()
    /**
     * Created on first use, so it reads the view's context only after construction.
     */
    private val preferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    private fun setupAnswerChoose(questionObject: ResponseLesson.LessonDetail.Unit.Content) {
        // Missing lists count as empty. Pinyin and audio lists shorter than the answers are padded
        // with "": with 3 answers and 2 pinyins, the third choice gets an empty pinyin.
        val answers = questionObject.answer ?: arrayListOf()
        val countChooses = answers.size
        val pinyins = questionObject.pinyinAnswer ?: arrayListOf()
        val countPinyins = pinyins.size
        val audios = questionObject.audioAnswer ?: arrayListOf()
        val countAudios = audios.size

        val chooseObjects: ArrayList<HanziChooseObject> = arrayListOf()
        for (i in 0 until countChooses) {
            val text = answers[i]
            val pinyin = if (countPinyins > i) pinyins[i] else ""
            val audio = if (countAudios > i) audios[i].toString() else ""
            chooseObjects.add(
                HanziChooseObject(
                    id = i,
                    hanzi = text,
                    pinyin = pinyin,
                    audioUrl = audio,
                    isChoose = false
                )
            )
            val chooseObject = chooseObjects[i]
            // id is the original index i, so expected number i+1 refers to this item.
            textAnswerFlowList.add(ItemHanziChoose(context, chooseObject, this.id, true, object : IntCallback {
                override fun execute(data: Int) {
                    // Taps that arrive before answerChooseList is assigned at the end of setup are
                    // ignored.
                    if (answerChooseList.isNullOrEmpty()) return
                    // The found object is the same instance given to the item, so its isChoose
                    // reflects whatever state the item wrote to it.
                    val itemChoose = answerChooseList?.firstOrNull { item -> data == item.id }

                    if (itemChoose != null) {
                        val isAdd = answerFlowList.firstOrNull { answer ->
                            answer.chooseObject?.id ?: 1 == itemChoose.id ?: 1
                        } != null

                        // Already in the answer row: drop it once deselected; otherwise append it
                        runIfFalse(runIfTrue(isAdd) {
                            runIfTrue(itemChoose.isChoose == false) {
                                val remaining = answerFlowList.filter { item ->
                                    item.chooseObject?.id != itemChoose.id
                                }
                                answerFlowList.clear()
                                answerFlowList.addAll(remaining)
                            }
                        }) {
                            val answerView = HanziAnswerFlowView(context).apply {
                                this.chooseObject = itemChoose
                            }
                            answerFlowList.add(answerView)
                        }

                        // Recolors the check button after every change to the answer row.
                        checkChoose()
                    }
                }
            }))
            binding.flChoose.addView(textAnswerFlowList[i])
        }

        // Only the list order changes. The views were already added in their original order, and
        // lookups go by id.
        chooseObjects.shuffle()

        // Assigning this registers the one-shot layout listener in the setter below.
        answerChooseList = chooseObjects
    }

    private fun checkChoose() {
        binding.btnCheck.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (preferenceHelper.isNightMode()) {
                    // Gray means nothing is selected; night mode uses a different gray. Any
                    // selection shows the primary color.
                    if (answerFlowList.isEmpty()) R.color.colorGray_2
                    else R.color.colorPrimary
                } else {
                    if (answerFlowList.isEmpty()) R.color.colorGray
                    else R.color.colorPrimary
                }
            )
        )
    }

    private var answerChooseList: List<HanziChooseObject>? = null
        set(value) {
            field = value

            value?.let {
                binding.flChoose.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removed first, so it runs only on the next layout pass.
                            binding.flChoose.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val layoutHeight = binding.flChoose.height
                            // Skips the calculation when the row has no height yet or reports zero
                            // lines, which also avoids dividing by zero.
                            if (layoutHeight > 0 && binding.flChoose.countLine != 0) {
                                // Example: a 300 px row with 3 lines gives 100 px per line before
                                // 10 dp is subtracted.
                                var heightForItem = layoutHeight / binding.flChoose.countLine
                                heightForItem -= context.convertDpToPixel(10f).toInt()
                            }
                        }
                    })
            }
        }

    fun updateShows() {
        // Repeats the per-line height measurement on demand, after the next layout pass.
        binding.flChoose.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.flChoose.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutHeight = binding.flChoose.height
                if (layoutHeight > 0 && binding.flChoose.countLine != 0) {
                    var heightForItem = layoutHeight / binding.flChoose.countLine
                    heightForItem -= context.convertDpToPixel(10f).toInt()
                }
            }
        })
    }
}
