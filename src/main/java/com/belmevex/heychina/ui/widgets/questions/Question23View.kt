/*
 * A fill-in-the-blank question widget. Setting questionObject picks an audio clip, plays it at the
 * stored speed and builds two flow layouts: empty answer slots, one per bracket pair in the
 * question text, and tiles holding the answer options. Tapping a tile moves its text between the
 * two layouts through selectedCallBack. The check button joins the slot texts and reports a match
 * against correctAnswer to questionListener. Replay and the speed button unlock only after the
 * first playback ends, and speakerAnimate drives the wave animation while audio plays.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion23Binding
import com.belmevex.heychina.ui.widgets.questions.items.ItemViewInitialFinal
import com.belmevex.heychina.utils.callback.InitialFinalCallBack
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class Question23View(context: Context) : ConstraintLayout(context) {
    private val binding =
        ViewQuestion23Binding.inflate(LayoutInflater.from(context), this, true)

    var questionListener: QuestionListener? = null
    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }
    /**
     * Passed to AppHelper.convertUrlData with the audio URL, so it must be assigned before
     * questionObject, whose setter builds the audio path at once.
     */
    var id = ""
        set(value) {
            field = value
        }
    private var audioUrl = ""
    /**
     * Gates the speaker click and becomes true only through onFinishAudio, after the first
     * playback ends.
     */
    private var isPlayedAudioFirst = false
    /**
     * Set once any choice tile is moved into a slot; nothing here resets it, so moving every tile
     * back still leaves the check button active.
     */
    internal var hasSelected = false
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            value?.let {
                // The explanation clip is preferred; the question clip is tried only while
                // audioUrl is still empty.
                value.audioExplain?.let { audioExplain ->
                    audioUrl = if (audioExplain.isEmpty()) "" else audioExplain
                }

                if (audioUrl.isEmpty()) {
                    value.audioQuestion?.let { audioQuestion ->
                        audioUrl = if (audioQuestion.isEmpty()) "" else audioQuestion
                    }
                }

                // Assigning runs the isSpeedSlow setter, which refreshes the speed buttons and,
                // because audioUrl is already chosen here, also starts playback.
                isSpeedSlow = preferenceHelper.getAudioChange()

                if (audioUrl.isNotEmpty()) {
                    context?.let { _ ->
                        val path = AppHelper.convertUrlData(
                            context,
                            id,
                            audioUrl
                        )
                        if (path.isNotEmpty()) {
                            // The frame counter starts only when idle, so a replay during an
                            // animation does not restart it.
                            if (speakerAnimate == -1) {
                                speakerAnimate = 0
                            }
                            // Speed comes from isSpeedSlow % 3: 0 gives 0.75f, 1 gives 1.0f, 2
                            // gives 1.2f; for example 4 % 3 = 1 plays at normal speed.
                            if ((isSpeedSlow % 3) != 2) {
                                AppHelper.playAudioSlow(
                                    context,
                                    path,
                                    0.75f + ((isSpeedSlow % 3) * 0.25f),
                                    onFinishAudio
                                )
                            } else {
                                AppHelper.playAudioSlow(
                                    context,
                                    path,
                                    1.2f,
                                    onFinishAudio
                                )
                            }
                        }
                    }
                }

                setupUi(it)
            }
        }

    /**
     * Shared by every tile. Here isSelected means the tile holds text, so taps on empty tiles are
     * ignored. A choice tile sends its text to the first empty answer slot; an answer slot sends
     * its text back to the choice tile it came from.
     */
    private val selectedCallBack = object : InitialFinalCallBack {
        override fun execute(item: ItemViewInitialFinal) {
            // The !! throws if a tile's isSelected is still null.
            if (!item.isSelected!!) return
            if (item.isItemChoose) {
                binding.btnCheck.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
                hasSelected = true
                // When every slot is already filled, this is -1 and the tap does nothing.
                val position = filterPositionAnswerEmpty()
                if (position == -1) return
                val itemAtPosition = getItemAtPosition(position, false) ?: return
                // The origin index travels with the text, so tapping this slot later returns the
                // text to the same choice tile.
                itemAtPosition.positionChoose = item.positionChoose
                itemAtPosition.setText = item.textContent
                itemAtPosition.isSelected = true
                item.isSelected = false
                item.setText = ""
            } else {
                // Falls back to the first empty choice tile when the slot has no recorded origin.
                val position = item.positionChoose ?: filterPositionChooseEmpty()
                if (position == -1) return
                val itemAtPosition = getItemAtPosition(position, true) ?: return
                itemAtPosition.setText = item.textContent
                itemAtPosition.isSelected = true
                item.isSelected = false
                item.setText = ""
            }
        }
    }

    init {
        binding.layoutSpeaker.setOnClickListener {
            // Replay stays disabled until the first playback has finished.
            if (!isPlayedAudioFirst) return@setOnClickListener

            if (audioUrl.isNotEmpty()) {
                val path = AppHelper.convertUrlData(
                    context,
                    id,
                    audioUrl
                )
                if (path.isNotEmpty()) {
                    if (speakerAnimate == -1) {
                        speakerAnimate = 0
                    }
                    if ((isSpeedSlow % 3) != 2) {
                        AppHelper.playAudioSlow(
                            context,
                            path,
                            0.75f + ((isSpeedSlow % 3) * 0.25f),
                            onFinishAudio
                        )
                    } else {
                        AppHelper.playAudioSlow(
                            context,
                            path,
                            1.2f,
                            onFinishAudio
                        )
                    }
                }
            }
        }
        binding.btnCheck.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object :
                VoidCallback {
                override fun execute() {
                    // Taps are ignored until at least one tile has been placed.
                    if (!hasSelected) return
                    val result = getResult()
                    // joinToString uses an empty separator before newlines are stripped, matching
                    // result, which is the slot texts with no separator.
                    val answer = questionObject?.correctAnswer?.joinToString("")?.replace("\n", "")
                    // When the question has no explanation, the player's joined answer is passed
                    // in its place.
                    questionListener?.check(result == answer, "", "", questionObject?.explain ?: getResult(), "", false)
                }
            })
        }
        binding.btnSpeed.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object :
                VoidCallback {
                override fun execute() {
                    // Speed changes are accepted only while no audio plays. Each tap steps the
                    // value, so % 3 cycles 1, 2, 0, and the setter replays the clip at the new
                    // speed.
                    if (speakerAnimate != -1) return
                    isSpeedSlow = isSpeedSlow + 1
                }
            })
        }
    }

    /**
     * Indexing through androidx get throws for an out-of-range position; a child that is not a
     * tile gives null.
     */
    private fun getItemAtPosition(position: Int, isItemChoose: Boolean): ItemViewInitialFinal? {
        return if (isItemChoose) {
            binding.flowLayoutChoose[position] as? ItemViewInitialFinal
        } else {
            binding.flowLayoutAnswer[position] as? ItemViewInitialFinal
        }
    }

    /**
     * Returns the index of the first empty slot. The !! relies on setupUi adding only tiles to
     * this layout.
     */
    private fun filterPositionAnswerEmpty(): Int {
        val childCount = binding.flowLayoutAnswer.childCount
        for (i in 0 until childCount) {
            val item = getItemAtPosition(i, false)!!
            if (item.isSelected == false) return i
        }
        return -1
    }

    private fun filterPositionChooseEmpty(): Int {
        val childCount = binding.flowLayoutChoose.childCount
        for (i in 0 until childCount) {
            val item = getItemAtPosition(i, true)!!
            if (item.isSelected == false) return i
        }
        return -1
    }

    /**
     * Slot texts are appended in layout order with no separator, so slots holding "b" and "ā" give
     * "bā".
     */
    internal fun getResult(): String {
        val result = StringBuilder()
        val childCount = binding.flowLayoutAnswer.childCount
        for (i in 0 until childCount) {
            if (getItemAtPosition(i, false) != null) {
                result.append(getItemAtPosition(i, false)?.textContent)
            }
        }
        return result.toString()
    }

    /**
     * A wave frame counter, -1 when idle. Each other value shows frame value % 10 and posts an
     * increment 100 ms later on the main looper. That increment passes through this setter again,
     * so the frames loop about ten times a second until onFinishAudio sets -1, which stops the
     * pending post.
     */
    internal var speakerAnimate = -1
        private set(value) {
            field = value
            if (value == -1) {
                binding.ivWaveLeft.setImageResource(R.drawable.ic_wave_left_0)
                binding.ivWaveRight.setImageResource(R.drawable.ic_wave_right_0)
            } else {
                // The drawable is looked up by name; getIdentifier returns 0 when no resource
                // matches.
                binding.ivWaveLeft.setImageResource(context.resources.getIdentifier("ic_wave_left_${value % 10}", "drawable", context.packageName))
                binding.ivWaveRight.setImageResource(context.resources.getIdentifier("ic_wave_right_${value % 10}", "drawable", context.packageName))
                Handler(Looper.getMainLooper()).postDelayed({
                    if (speakerAnimate != -1) {
                        speakerAnimate++
                    }
                }, 100)
            }
        }

    /**
     * Defaults to 1, normal speed. Only one of the three speed buttons is visible, the one
     * matching value % 3.
     */
    internal var isSpeedSlow = 1
        set(value) {
            field = value

            binding.btnSlow.visibility = if (value % 3 == 0) VISIBLE else GONE
            binding.btnNormal.visibility = if (value % 3 == 1) VISIBLE else GONE
            binding.btnFast.visibility = if (value % 3 == 2) VISIBLE else GONE

            if (audioUrl.isNotEmpty()) {
                val path = AppHelper.convertUrlData(
                    context,
                    id,
                    audioUrl
                )
                if (path.isNotEmpty()) {
                    if (speakerAnimate == -1) {
                        speakerAnimate = 0
                    }
                    if ((value % 3) != 2) {
                        AppHelper.playAudioSlow(
                            context,
                            path,
                            0.75f + ((value % 3) * 0.25f),
                            onFinishAudio
                        )
                    } else {
                        AppHelper.playAudioSlow(
                            context,
                            path,
                            1.2f,
                            onFinishAudio
                        )
                    }
                }
            }
        }

    /**
     * Stops the wave animation; on the first completion it also unlocks replay and the speed
     * button.
     */
    private val onFinishAudio = object : VoidCallback {
        override fun execute() {
            speakerAnimate = -1
            if (!isPlayedAudioFirst) {
                setPlayedAudioFirst(true)
            }
        }
    }

    /**
     * Returns early without a question text, leaving both layouts empty. positionAnswer is the
     * token index, not the slot count: "我（）你（）" gives tokens 我, (), 你, () and slots at 1 and 3.
     */
    private fun setupUi(question: ResponseLesson.LessonDetail.Unit.Content) {
        val textQuestion = question.textQuestion
        if (textQuestion.isNullOrEmpty()) return
        val listQuestion = convertQuestionToList(textQuestion)
        listQuestion.onEachIndexed { index, text ->
            if (text == "()") {
                val itemViewInitialFinal = ItemViewInitialFinal(context, selectedCallBack)
                itemViewInitialFinal.positionAnswer = index
                itemViewInitialFinal.isSelected = false
                binding.flowLayoutAnswer.addView(itemViewInitialFinal)
            }
        }
        question.answer?.let {
            // This return leaves setupUi itself, because let is inline.
            if (it.isEmpty()) return
            it.onEachIndexed { index, text ->
                val itemViewInitialFinal = ItemViewInitialFinal(context, selectedCallBack)
                itemViewInitialFinal.setText = text
                itemViewInitialFinal.isSelected = true
                itemViewInitialFinal.positionChoose = index
                itemViewInitialFinal.isItemChoose = true
                binding.flowLayoutChoose.addView(itemViewInitialFinal)
            }
        }
    }

    /**
     * Full-width and ASCII bracket pairs, with any content, collapse to "()". Matching is
     * non-greedy, so "(a)(b)" becomes "()()". Spaces are then removed, and the text is cut into
     * plain runs and "()" tokens. For example, "ni (hao) ma" becomes "ni()ma", giving ni, (), ma.
     * A leading "()" adds no empty run before it.
     */
    private fun convertQuestionToList(text: String): List<String> {
        val result = mutableListOf<String>()
        var finalText = Regex("（.*?）").replace(text, "()")
        finalText = Regex("\\(.*?\\)").replace(finalText, "()").trim().replace(" ","")
        while (finalText.contains("()")) {
            val firstBracketIndex = finalText.indexOf("()")

            if (firstBracketIndex != 0) {
                val preText = finalText.substring(0, firstBracketIndex)
                result.add(preText)
            }

            result.add("()")

            finalText = finalText.substring(firstBracketIndex + 2)
        }

        if (finalText.isNotEmpty()) {
            result.add(finalText)
        }

        return result
    }

    /**
     * Reveals the speed button and hides the tap-to-listen hint.
     */
    private fun setPlayedAudioFirst(value: Boolean) {
        isPlayedAudioFirst = value
        if (value) {
            WidgetHelper.toVisible(binding.btnSpeed)
            WidgetHelper.toGone(binding.tvTapListen)
        }
    }

    /**
     * Forwards the font refresh to every tile in both layouts.
     */
    fun updateFontSize() {
        val childCount = binding.flowLayoutAnswer.childCount
        for (i in 0 until childCount) {
            val childAt = binding.flowLayoutAnswer.getChildAt(i)
            (childAt as? ItemViewInitialFinal)?.updateFontSize()
        }
        val childCount2 = binding.flowLayoutChoose.childCount
        for (i in 0 until childCount2) {
            val childAt = binding.flowLayoutChoose.getChildAt(i)
            (childAt as? ItemViewInitialFinal)?.updateFontSize()
        }
    }

    /**
     * Rereads the stored speed; the setter refreshes the buttons and replays audio when a clip is
     * set.
     */
    fun updateAudioSpeed() {
        isSpeedSlow = preferenceHelper.getAudioChange()
    }
}
