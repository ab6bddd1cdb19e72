/*
 * A question view where the learner builds an answer by tapping Hanzi tiles in order and then
 * checks it against the accepted answers. Setting questionObject, after setId, picks the question
 * audio, applies the saved speed and plays it, then builds the tiles. Tapping a tile adds a
 * HanziAnswerFlowView to flAnswer, and removing that view hands the tile back. The check button
 * compares the chosen sequence with each accepted answer, cuts the matching explanation into its
 * parts and passes the result to questionListener. While audio plays the speaker icon is animated,
 * and ruled lines are drawn under the answer area, spaced by the row height measured in flChoose.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.HanziChooseObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion9Binding
import com.belmevex.heychina.ui.adapters.HanziChooseAdapter
import com.belmevex.heychina.ui.widgets.layout.HanziAnswerFlowView
import com.belmevex.heychina.ui.widgets.questions.items.ItemHanziChoose
import com.belmevex.heychina.utils.callback.IntCallback
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class Question9View(context: Context) : ConstraintLayout(context) {
    /**
     * The layout is inflated with this view as its parent and attached at once, so every binding
     * view exists before the setter or init runs.
     */
    private val binding = ViewQuestion9Binding.inflate(LayoutInflater.from(context), this, true)
    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }
    var questionListener: QuestionListener? = null
    /**
     * Setting a non-null value starts playback and builds the tiles. It reads itemId, so setId has
     * to be called first for the id to reach the audio lookup and the tiles. Setting null only
     * stores the field.
     */
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            if (value != null) {
                // The explanation audio is preferred. When audioExplain is null the let block is
                // skipped, and audioUrl keeps whatever value it already had.
                value.audioExplain?.let {
                    audioUrl = if (it.isNullOrEmpty()) "" else it
                }
                // The question audio is used only when no explanation audio was found, for example
                // when audioExplain is null or empty.
                if (audioUrl.isEmpty()) {
                    value.audioQuestion?.let {
                        audioUrl = if (it.isNullOrEmpty()) "" else it
                    }
                }
                // Applies the saved speed step, which picks the visible speed button; see
                // setSpeedSlow.
                setSpeedSlow(preferenceHelper.getAudioChange())
                if (audioUrl.isNotEmpty()) {
                    // Turns the URL into playable data for this item. An empty result means there
                    // is nothing to play, and the speaker stays idle.
                    val data = AppHelper.convertUrlData(context, itemId, audioUrl)
                    if (data.isNotEmpty()) {
                        // Starts the wave animation only from the idle state (-1). Calling
                        // setSpeakerAnimate(0) while it already runs would post a second 100 ms
                        // chain and double the frame rate.
                        if (speakerAnimate == -1) {
                            setSpeakerAnimate(0)
                        }
                        // speed steps: 0 -> 0.75x, 1 -> 1.0x, 2 -> 1.2x
                        if (isSpeedSlow % 3 != 2) {
                            AppHelper.playAudioSlow(context, data, isSpeedSlow % 3 * 0.25f + 0.75f, onFinishAudio)
                        } else AppHelper.playAudioSlow(context, data, 1.2f, onFinishAudio)
                    }
                }
                // Tiles are built after playback has started, so the audio does not wait for tile
                // inflation.
                setupAnswerChoose(value)
            }
        }
    /**
     * Passed to convertUrlData and to each ItemHanziChoose. It stays empty until setId is called.
     */
    private var itemId = ""
    internal var audioUrl = ""
    /**
     * The chosen tiles, in the order the learner picked them. The check button compares them by
     * position with the accepted answers, and an empty list keeps the check button gray and
     * inactive.
     */
    internal var answerFlowList = ArrayList<HanziAnswerFlowView>()
    /**
     * One ItemHanziChoose per answer, stored in id order (index == id). It is never shuffled, so
     * removedListener can index it by the tile id.
     */
    private var textAnswerFlowList = ArrayList<ItemHanziChoose>()
    /**
     * The shuffled copy handed to the adapter. The listeners search it by id, not by position.
     */
    private var answerChooseList: List<HanziChooseObject>? = null
    private var chooseAdapter: HanziChooseAdapter? = null
    /**
     * Runs when the adapter reports a tap on a tile. The tile is hidden in the adapter and added
     * to the answer row, and its own audio is played.
     */
    private val chooseListener = object : HanziChooseAdapter.ChooseListener {
        override fun execute(id: Int, url_audio: String) {
            answerChooseList?.let { list ->
                if (list.isNotEmpty()) {
                    for (item in list) {
                        if (item.id == id) {
                            // A tile that is already hidden has already been placed, so a second
                            // tap on it adds nothing. The loop still breaks because the id was
                            // found.
                            if (chooseAdapter?.isHiden(id) != true) {
                                chooseAdapter?.hideItem(id, true, chooseUpdateListener)
                                val hanziView = HanziAnswerFlowView(context).apply {
                                    chooseObject = item
                                    removeListener = removedListener
                                }
                                answerFlowList.add(hanziView)
                                binding.flAnswer.addView(hanziView)
                                checkChoose()
                                if (url_audio.isNotEmpty()) {
                                    val data = AppHelper.convertUrlData(context, itemId, url_audio)
                                    if (data.isNotEmpty()) {
                                        // The tile sound takes over from the question audio, so
                                        // the speaker animation is stopped. The chain of posted
                                        // frames stops at its next tick because speakerAnimate is
                                        // -1.
                                        setSpeakerAnimate(-1)
                                        if (!isPlayedAudioFirst) {
                                            // Playing any tile audio counts as the first listen,
                                            // which reveals the speed button and hides the
                                            // tap-to-listen hint.
                                            setPlayedAudioFirst(true)
                                        }
                                        // Tile audio is played with the saved voice mode and no
                                        // finish callback, not at the speed step used for the
                                        // question audio.
                                        AppHelper.playAudio(preferenceHelper.getVoiceMode(), data, null)
                                    }
                                }
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    private val chooseUpdateListener = object : IntCallback {
        override fun execute(data: Int) {
        }
    }
    /**
     * Set on every HanziAnswerFlowView and called with the tile id when that chosen tile is
     * removed. It makes the tile available again in the adapter and takes the view out of the
     * answer row.
     */
    private val removedListener = object : IntCallback {
        override fun execute(data: Int) {
            answerChooseList?.let { list ->
                if (list.isNotEmpty()) {
                    for (item in list) {
                        if (item.id == data) {
                            chooseAdapter?.hideItem(data, false, chooseUpdateListener)
                            // Removing from answerFlowList while iterating is allowed here only
                            // because the loop breaks straight after removeAt.
                            for ((index, view) in answerFlowList.withIndex()) {
                                if (view.idItem == data) {
                                    // Uses the id as an index. This holds because
                                    // setupAnswerChoose gives ids 0 to n-1 and adds items in that
                                    // same order.
                                    textAnswerFlowList[data].showText()
                                    binding.flAnswer.removeView(view)
                                    answerFlowList.removeAt(index)
                                    checkChoose()
                                    break
                                }
                            }
                            break
                        }
                    }
                }
            }
        }
    }
    /**
     * Receives a count from flAnswer or flChoose, and that count is used as the number of ruled
     * lines to draw. Values of 2 or less only trigger a redraw when leaving a state above 2,
     * because drawLineAnswer draws at least 2 lines anyway. For example, at 0, a report of 2 does
     * nothing and a report of 3 redraws 3 lines. After that, a report of 1 stores 1 and redraws 2
     * lines.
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
    /**
     * The spacing between ruled lines in pixels. It stays 0 until flChoose has been measured, and
     * drawLineAnswer draws nothing while it is 0.
     */
    private var heightLineAnswer = 0
    private var numberLineAnswer = 0
    /**
     * -1 means idle. Any other value is the current animation tick, and its frame is the tick
     * modulo 10.
     */
    private var speakerAnimate = -1
    /**
     * A speed step read modulo 3: 0 is slow, 1 is normal, 2 is fast. It starts at 1 but is
     * replaced by the saved value once a question is set.
     */
    private var isSpeedSlow = 1
    private var isPlayedAudioFirst = false
    /**
     * Called when the question audio ends. It stops the wave animation and marks the first listen,
     * whether playback came from the setter, the speaker button or a speed change.
     */
    private val onFinishAudio = object : VoidCallback {
        override fun execute() {
            setSpeakerAnimate(-1)
            if (!isPlayedAudioFirst) {
                setPlayedAudioFirst(true)
            }
        }
    }

    init {
        binding.apply {
            tvTitle.visibility = if (preferenceHelper.isShowTitleQuestion()) View.VISIBLE else View.GONE
            btnCheck.setOnClickListener {
                // Nothing is chosen, so there is nothing to check; this matches the gray button
                // state set by checkChoose.
                if (answerFlowList.isEmpty()) return@setOnClickListener
                // The check runs after the button's press animation finishes.
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        var correctEachQuestion = false
                        // Ends as the index of the matching accepted answer. If none matches it
                        // ends on the last index, or stays -1 when there are no answers. That
                        // index selects the explanation part below.
                        var indexSplit = -1
                        questionObject?.correctAnswer?.let { answerList ->
                            if (answerList.isNotEmpty()) {
                                for (answer in answerList) {
                                    indexSplit++
                                    val strSpilt = answer.split("\n")
                                    if (strSpilt.size == answerFlowList.size) {
                                        correctEachQuestion = true
                                        for (i in strSpilt.indices) {
                                            // Both sides are stripped of special characters,
                                            // trimmed and lower-cased, then compared by position.
                                            // For example, "我\n是" matches the tiles [我, 是] but not
                                            // [是, 我].
                                            val baQuestion = AppHelper.removeSpecialCharacter(
                                                answerFlowList[i].hanzi
                                            ).trim().lowercase()
                                            val baSheet = AppHelper.removeSpecialCharacter(
                                                strSpilt[i].trim()
                                            ).lowercase()
                                            if (baQuestion != baSheet) {
                                                correctEachQuestion = false
                                                break
                                            }
                                        }
                                        // The first accepted answer that fully matches wins; later
                                        // ones are not looked at.
                                        if (correctEachQuestion) break
                                    }
                                }
                            }
                        }
                        // A null explanation becomes empty, which skips all the parsing below.
                        var explain = questionObject?.explain.let {
                            it ?: ""
                        }
                        // explanations of several accepted answers are separated by "###"
                        AppHelper.runIfTrue(explain.contains("###")) {
                            try {
                                // An index of -1, or one past the last part, throws. The catch
                                // then keeps the whole explanation text.
                                explain = explain.split("###")[indexSplit]
                            } catch (e: Exception) {
                            }
                        }
                        var newExp = ""
                        var ysLien = ""
                        var khangNghia = ""
                        // "{{...}}" and "((...))" parts are taken out of the explanation text
                        if (explain.isNotEmpty()) {
                            newExp = explain
                            if (newExp.contains("{{") && newExp.contains("}}")) {
                                // Cuts from the first "{{" to the first "}}", inclusive. For
                                // example, "text {{a}} more ((b))" gives ysLien "a", khangNghia
                                // "b" and newExp "text  more ". Every copy of the cut piece is
                                // removed from newExp.
                                val braced = newExp.substring(
                                    newExp.indexOf("{{"),
                                    newExp.indexOf("}}") + 2
                                )
                                ysLien = braced.replace("{{", "").replace("}}", "")
                                newExp = newExp.replace(braced, "")
                            }
                            if (newExp.contains("((") && newExp.contains("))")) {
                                val bracketed = newExp.substring(
                                    newExp.indexOf("(("),
                                    newExp.indexOf("))") + 2
                                )
                                khangNghia = bracketed.replace("((", "").replace("))", "")
                                newExp = newExp.replace(bracketed, "")
                            }
                        }
                        // The result is reported even when no answer matched, with
                        // correctEachQuestion false. The last argument is always false from this
                        // view.
                        questionListener?.check(
                            correctEachQuestion,
                            ysLien,
                            khangNghia,
                            newExp,
                            audioUrl,
                            false
                        )
                    }
                }, 0.96f)
            }
            // Replays the question audio at the current speed step. The animation is started only
            // when idle, so repeated taps never stack frame chains.
            layoutSpeaker.setOnClickListener {
                if (audioUrl.isNotEmpty()) {
                    val data = AppHelper.convertUrlData(context, itemId, audioUrl)
                    if (data.isNotEmpty()) {
                        if (speakerAnimate == -1) {
                            setSpeakerAnimate(0)
                        }
                        if (isSpeedSlow % 3 != 2) {
                            AppHelper.playAudioSlow(context, data, isSpeedSlow % 3 * 0.25f + 0.75f, onFinishAudio)
                        } else AppHelper.playAudioSlow(context, data, 1.2f, onFinishAudio)
                    }
                }
            }
            // Moves to the next speed step. The modulo in setSpeedSlow wraps 2 back to 0, and the
            // audio replays at the new speed.
            btnSpeed.setOnClickListener {
                setSpeedSlow(isSpeedSlow + 1)
            }
        }
    }

    fun setId(id: String) {
        itemId = id
    }

    fun getItemId() = itemId

    /**
     * Builds one tile per entry in answer. Pinyin and audio fall back to "" where their arrays are
     * shorter or null. The !! reads run only for ids below answerSize, which is 0 when answer is
     * null.
     */
    private fun setupAnswerChoose(questionObject: ResponseLesson.LessonDetail.Unit.Content) {
        val answerSize = (questionObject.answer?.toList() ?: arrayListOf()).size
        val pinyinAnswerSize = (questionObject.pinyinAnswer?.toList() ?: arrayListOf()).size
        val audioAnswerSize = (questionObject.audioAnswer?.toList() ?: arrayListOf()).size
        val listAnswerByLikePinyin = arrayListOf<HanziChooseObject>()
        for (id in 0 until answerSize) {
            val hanzi = questionObject.answer!![id]
            val pinyin = if (pinyinAnswerSize > id) questionObject.pinyinAnswer!![id] else ""
            val audio = if (audioAnswerSize > id) questionObject.audioAnswer!![id] else ""
            listAnswerByLikePinyin.add(HanziChooseObject(id, hanzi, pinyin, audio, false))
            // Each ItemHanziChoose gets a callback that adds a HanziAnswerFlowView for its id.
            // Unlike chooseListener, it does not check whether the tile is already hidden and does
            // not play audio.
            textAnswerFlowList.add(ItemHanziChoose(context, listAnswerByLikePinyin[id], itemId, false, object: IntCallback {
                override fun execute(data: Int) {
                    answerChooseList?.let { list ->
                        if (list.isNotEmpty()) {
                            for (item in list) {
                                if (item.id == data) {
                                    val hanziView = HanziAnswerFlowView(context).apply {
                                        chooseObject = item
                                        removeListener = removedListener
                                    }
                                    answerFlowList.add(hanziView)
                                    binding.flAnswer.addView(hanziView)
                                    checkChoose()
                                    break
                                }
                            }
                        }
                    }
                }
            }))
            // textAnswerFlowList[id] is the item just added, because ids start at 0 and increase
            // by one per loop.
            binding.flChoose.addView(textAnswerFlowList[id])
        }
        // Only the adapter's list is shuffled. Ids travel with their objects, and
        // textAnswerFlowList keeps id order.
        listAnswerByLikePinyin.shuffle()
        setAnswerChooseList(listAnswerByLikePinyin)
        // Both flow layouts report to the same callback, so either one can change the number of
        // ruled lines.
        binding.flAnswer.setListener(lineCallback)
        binding.flChoose.setListener(lineCallback)
    }

    /**
     * Creates the adapter on first use and updates it after that, then measures flChoose once at
     * the next layout pass to set the line spacing.
     */
    private fun setAnswerChooseList(value: List<HanziChooseObject>?) {
        answerChooseList = value
        value?.let {
            if (chooseAdapter == null) {
                chooseAdapter = HanziChooseAdapter(context, it, chooseListener)
            } else {
                chooseAdapter?.setNewData(it)
            }
            binding.flChoose.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself, so it measures once per call of this method
                    // rather than on every later layout.
                    binding.flChoose.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (binding.flChoose.getHeight() > 0) {
                        if (binding.flChoose.countLine != 0) {
                            val height = binding.flChoose.getHeight()
                            // Row height is total height divided by countLine, minus 10 dp. For
                            // example, 300 px over 3 lines at density 2 gives 100 - 20 = 80 px.
                            // The countLine check avoids dividing by zero.
                            val newHeight =
                                height / binding.flChoose.countLine
                            val ipx = AppHelper.convertDpToPixel(context, 10.0f).toInt()
                            val newHeightView = newHeight - ipx
                            if (heightLineAnswer != newHeightView) {
                                setHeightLineAnswer(newHeightView)
                            }
                        }
                    }
                }

            })
        }
    }

    /**
     * Shows the check button gray while nothing is chosen and primary otherwise. Night mode uses a
     * different gray.
     */
    private fun checkChoose() {
        binding.btnCheck.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (preferenceHelper.isNightMode()) if (answerFlowList.isEmpty()) R.color.colorGray_2 else R.color.colorPrimary else if (answerFlowList.isEmpty()) R.color.colorGray else R.color.colorPrimary
            )
        )
    }

    private fun setHeightLineAnswer(value: Int) {
        heightLineAnswer = value
        drawLineAnswer()
    }

    /**
     * Rebuilds all ruled lines from scratch, at least 2 of them. Each is 1 dp tall with 8 dp side
     * margins and a top margin of the line height plus 11 dp; at density 2 and height 80 that is
     * 80 + 22 = 102 px.
     */
    private fun drawLineAnswer() {
        if (heightLineAnswer != 0) {
            var num = numberLineAnswer
            if (num < 2) {
                num = 2
            }
            val ipx1 = AppHelper.convertDpToPixel(context, 1.0f).toInt()
            val ipx8 = AppHelper.convertDpToPixel(context, 8.0f).toInt()
            // Old lines are cleared first so that repeated redraws do not pile up views.
            binding.layoutLine.removeAllViews()
            for (i in 0 until num) {
                val view = View(context)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ipx1)
                params.setMargins(ipx8, heightLineAnswer + ipx8 * 11 / 8, ipx8, 0)
                view.layoutParams = params
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (preferenceHelper.isNightMode()) R.color.colorText_Night_2 else R.color.colorText_Day_2
                    )
                )
                binding.layoutLine.addView(view)
            }
        }
    }

    /**
     * Shows wave frame value % 10 and posts the next tick after 100 ms. The chain ends when
     * speakerAnimate becomes -1, which also resets both images to frame 0. For example, ticks 0, 1
     * … 9, 10 show frames 0 to 9 and then 0 again.
     */
    private fun setSpeakerAnimate(value: Int) {
        speakerAnimate = value
        if (value == -1) {
            binding.ivWaveLeft.setImageResource(R.drawable.ic_wave_left_0)
            binding.ivWaveRight.setImageResource(R.drawable.ic_wave_right_0)
        } else {
            val indexAudio = value % 10
            binding.ivWaveLeft.setImageResource(
                context.resources.getIdentifier(
                    "ic_wave_left_$indexAudio", "drawable", context.packageName
                )
            )
            binding.ivWaveRight.setImageResource(
                context.resources.getIdentifier(
                    "ic_wave_right_$indexAudio", "drawable", context.packageName
                )
            )
            Handler(Looper.getMainLooper()).postDelayed({
                // A stop requested between ticks is seen here, so the frame reset done by the -1
                // call is not overwritten.
                if (speakerAnimate != -1) {
                    setSpeakerAnimate(speakerAnimate + 1)
                }
            }, 100)
        }
    }

    /**
     * Shows exactly one of the slow, normal and fast buttons for the step, then replays the
     * question audio at that step when there is audio to play.
     */
    private fun setSpeedSlow(value: Int) {
        isSpeedSlow = value
        binding.btnSlow.visibility = if (isSpeedSlow % 3 == 0) View.VISIBLE else View.GONE
        binding.btnNormal.visibility = if (isSpeedSlow % 3 == 1) View.VISIBLE else View.GONE
        binding.btnFast.visibility = if (isSpeedSlow % 3 == 2) View.VISIBLE else View.GONE
        if (audioUrl.isNotEmpty()) {
            val data = AppHelper.convertUrlData(context, itemId, audioUrl)
            if (data.isNotEmpty()) {
                if (speakerAnimate == -1) {
                    setSpeakerAnimate(0)
                }
                if (isSpeedSlow % 3 != 2) {
                    AppHelper.playAudioSlow(context, data, isSpeedSlow % 3 * 0.25f + 0.75f, onFinishAudio)
                } else AppHelper.playAudioSlow(context, data, 1.2f, onFinishAudio)
            }
        }
    }

    /**
     * Only true has a visible effect; false leaves the speed button and the hint as they are.
     */
    private fun setPlayedAudioFirst(value: Boolean) {
        isPlayedAudioFirst = value
        if (value) {
            WidgetHelper.toVisible(binding.btnSpeed)
            WidgetHelper.toGone(binding.tvTapListen)
        }
    }

    /**
     * Refreshes the adapter, the chosen tiles and the tile items after a display setting changes.
     * It then measures flChoose again on the next layout, since the number of rows may have
     * changed.
     */
    fun updateShows() {
        chooseAdapter?.notifyDataSetChanged()
        if (answerFlowList.isNotEmpty()) {
            for (ans in answerFlowList) {
                ans.updateShows()
            }
        }
        if (textAnswerFlowList.isNotEmpty()) {
            for (choose in textAnswerFlowList) {
                choose.updateShows()
            }
        }
        binding.flChoose.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.flChoose.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (binding.flChoose.getHeight() > 0) {
                    if (binding.flChoose.countLine != 0) {
                        val height = binding.flChoose.getHeight()
                        val newHeight =
                            height / binding.flChoose.countLine
                        // Same spacing rule as in setAnswerChooseList: row height minus 10 dp,
                        // redrawing the lines only when the value changes.
                        val ipx = AppHelper.convertDpToPixel(10, context)
                        val newHeightView = newHeight - ipx
                        if (heightLineAnswer != newHeightView) {
                            setHeightLineAnswer(newHeightView)
                        }
                        Log.d(
                            "TAG",
                            "onGlobalLayout: $heightLineAnswer $newHeightView"
                        )
                    }
                }
            }

        })
    }

    fun updateShowTitleQuestion() {
        binding.tvTitle.visibility = if (preferenceHelper.isShowTitleQuestion()) View.VISIBLE else View.GONE
    }

    /**
     * Same refresh as updateShows, but for font size. A new font size can change how many rows
     * flChoose needs, so the line spacing is measured again.
     */
    fun updateFontSize() {
        chooseAdapter?.notifyDataSetChanged()
        if (answerFlowList.isNotEmpty()) {
            for (ans in answerFlowList) {
                ans.updateFontSize()
            }
        }
        if (textAnswerFlowList.isNotEmpty()) {
            for (choose in textAnswerFlowList) {
                choose.updateFontSize()
            }
        }
        binding.flChoose.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.flChoose.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (binding.flChoose.getHeight() > 0) {
                    if (binding.flChoose.countLine != 0) {
                        val height = binding.flChoose.getHeight()
                        val newHeight =
                            height / binding.flChoose.countLine
                        val ipx = AppHelper.convertDpToPixel(10, context)
                        val newHeightView = newHeight - ipx
                        if (heightLineAnswer != newHeightView) {
                            setHeightLineAnswer(newHeightView)
                        }
                        Log.d(
                            "TAG",
                            "onGlobalLayout: $heightLineAnswer $newHeightView"
                        )
                    }
                }
            }

        })
    }

    /**
     * Reloads the saved speed step, which updates the buttons and replays the question audio when
     * there is some.
     */
    fun updateAudioSpeed() {
        setSpeedSlow(preferenceHelper.getAudioChange())
    }
}
