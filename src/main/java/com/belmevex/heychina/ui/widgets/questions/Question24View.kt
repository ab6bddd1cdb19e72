/*
 * Plays a question's audio and lets the user pick one answer from a two-column grid, then reports
 * whether the picked position matches the correct one. Assigning questionObject chooses the audio
 * URL, applies the stored speed, starts playback and fills the grid. Replay and the speed button
 * stay locked until the first playback ends, when onFinishAudio sets isPlayedAudioFirst.
 * speakerAnimate is shared by playback and the wave animation: -1 means idle, and any other value
 * is the current frame, advanced by a handler every 100 ms.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion24Binding
import com.belmevex.heychina.ui.adapters.InitialFinalBigAdapter
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class Question24View(context: Context) : ConstraintLayout(context) {

    /**
     * Passed with audioUrl to AppHelper.convertUrlData to get the audio path, so it must be set
     * before questionObject is assigned.
     */
    var id: String = ""
    private var audioUrl: String = ""
    /**
     * Zero-based grid position of the right answer, compared with the adapter's currentPosition;
     * stays -1 when the question gives none.
     */
    private var correctAnswer: Int = -1
    private val binding: ViewQuestion24Binding =
        ViewQuestion24Binding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var initialFinalBigAdapter: InitialFinalBigAdapter
    private var hasSelected = false
    var questionListener: QuestionListener? = null
    /**
     * -1 while idle; otherwise a frame counter that setSpeakerAnimate keeps raising until playback
     * finishes.
     */
    private var speakerAnimate = -1
    private val sharedPreferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(
            context
        )
    }
    private var isPlayedAudioFirst = false
    /**
     * Only the value modulo 3 is used, so 4 behaves like 1 (normal speed).
     */
    private var isSpeedSlow = 1
    /**
     * Runs when playback ends: it stops the wave loop and, the first time only, unlocks replay and
     * shows the speed button.
     */
    private val onFinishAudio = object : VoidCallback {
        override fun execute() {
            setSpeakerAnimate(-1)
            if (!isPlayedAudioFirst) setPlayedAudioFirst(true)
        }
    }
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            if (value != null) {
                val audioExplain = value.audioExplain
                if (audioExplain != null) {
                    // Explain audio takes precedence; an empty value leaves audioUrl empty so the
                    // question audio is tried next.
                    audioUrl = if (audioExplain.isEmpty()) "" else audioExplain
                }
                if (audioUrl.isEmpty()) {
                    val audioQuestion = value.audioQuestion
                    if (audioQuestion != null) {
                        audioUrl = if (audioQuestion.isEmpty()) "" else audioQuestion
                    }
                }
                // setSpeedSlow also starts playback when a path resolves, before the play call
                // below.
                setSpeedSlow(sharedPreferenceHelper.audioChange)
                if (audioUrl.isNotEmpty() && context != null) {
                    val audioPath = AppHelper.convertUrlData(context, id, audioUrl)
                    if (audioPath.isNotEmpty()) {
                        if (speakerAnimate == -1) {
                            setSpeakerAnimate(0)
                        }
                        // Speed 2 is capped at 1.2f, while the formula would give 1.25f; speeds 0
                        // and 1 give 0.75f and 1.0f.
                        if (isSpeedSlow % 3 == 2)
                            AppHelper.playAudioSlow(context, audioPath, 1.2f, onFinishAudio)
                        else AppHelper.playAudioSlow(
                            context,
                            audioPath,
                            0.75f + (isSpeedSlow % 3) * 0.25f,
                            onFinishAudio
                        )
                    }
                }
                setupUi(value)
            }
        }

    init {
        // The adapter's tap callback marks that an answer was chosen and colours the check button
        // as enabled.
        if (!this::initialFinalBigAdapter.isInitialized) {
            WidgetHelper.toVisible(binding.tvTapListen)
            WidgetHelper.toGone(binding.btnSpeed)
            initialFinalBigAdapter = InitialFinalBigAdapter(context) {
                hasSelected = true
                binding.btnCheck.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            }
        }

        binding.layoutSpeaker.setOnClickListener {

            // Replay is ignored until the first playback has finished.
            if (!isPlayedAudioFirst) return@setOnClickListener

            if (audioUrl.isNotEmpty()) {
                val audioPath = AppHelper.convertUrlData(context, id, audioUrl)
                if (audioPath.isNotEmpty()) {
                    if (speakerAnimate == -1) {
                        setSpeakerAnimate(0)
                    }
                    if (isSpeedSlow % 3 == 2)
                        AppHelper.playAudioSlow(context, audioPath, 1.2f, onFinishAudio)
                    else AppHelper.playAudioSlow(
                        context,
                        audioPath,
                        0.75f + (isSpeedSlow % 3) * 0.25f,
                        onFinishAudio
                    )
                }
            }

        }
        binding.btnCheck.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Checking does nothing until an item has been tapped.
                    if (!hasSelected) return
                    val result = initialFinalBigAdapter.currentPosition == correctAnswer
                    var explain = questionObject?.explain
                    // When the question has no explanation, the text of the selected item is sent
                    // instead.
                    if (explain.isNullOrEmpty()) explain =
                        initialFinalBigAdapter.getItemAtPosition(
                            initialFinalBigAdapter.currentPosition
                        )
                    questionListener?.check(result, "", "", explain!!, "", false)
                }

            })
        }

        binding.btnSpeed.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Speed changes are refused while audio plays, because setSpeedSlow restarts
                    // playback.
                    if (speakerAnimate != -1) return
                    setSpeedSlow(isSpeedSlow + 1)
                }
            })
        }
    }

    private fun setupUi(question: ResponseLesson.LessonDetail.Unit.Content) {
        // With no answers the grid is left empty and correctAnswer keeps its previous value.
        if (question.answer.isNullOrEmpty()) return
        binding.rvAnswer.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = initialFinalBigAdapter
            setHasFixedSize(true)
        }
        initialFinalBigAdapter.submitList(question.answer)
        // The first entry of correctAnswer is one-based, so a value of 3 becomes position 2.
        correctAnswer = question.correctAnswer?.get(0)?.toString()?.toInt()?.minus(1) ?: -1
    }

    private fun setPlayedAudioFirst(status: Boolean) {
        isPlayedAudioFirst = status
        // false shows the "tap to listen" hint; true swaps it for the speed button.
        if (!status) {
            WidgetHelper.toVisible(binding.tvTapListen)
        } else {
            WidgetHelper.toVisible(binding.btnSpeed)
            WidgetHelper.toGone(binding.tvTapListen)
        }
    }

    /**
     * Frames are looked up by name, and status % 10 cycles through frames 0 to 9, so status 13
     * shows frame 3.
     */
    private fun setSpeakerAnimate(status: Int) {
        speakerAnimate = status
        if (status == -1) {
            binding.ivWaveLeft.setImageResource(R.drawable.ic_wave_left_0)
            binding.ivWaveRight.setImageResource(R.drawable.ic_wave_right_0)
        } else {
            binding.ivWaveLeft.setImageResource(
                context.resources.getIdentifier(
                    "ic_wave_left_${status % 10}",
                    "drawable",
                    this.context.packageName
                )
            )
            binding.ivWaveRight.setImageResource(
                context.resources.getIdentifier(
                    "ic_wave_right_${status % 10}",
                    "drawable",
                    this.context.packageName
                )
            )
            // Advance the wave frame every 100 ms until playback finishes
            Handler(Looper.getMainLooper()).postDelayed({
                // The loop stops once onFinishAudio resets speakerAnimate to -1; callers start it
                // only from -1, so a single loop runs at a time.
                if (speakerAnimate != -1) {
                    speakerAnimate++
                    setSpeakerAnimate(speakerAnimate)
                }
            }, 100)
        }
    }

    fun updateFontSize() {
        initialFinalBigAdapter.updateFontSize()
    }

    /**
     * Re-reads the stored speed, which also replays the audio at that speed.
     */
    fun updateAudioSpeed() {
        setSpeedSlow(sharedPreferenceHelper.audioChange)
    }

    // type % 3: 0 = slow (0.75x), 1 = normal (1.0x), 2 = fast (1.2x)
    internal fun setSpeedSlow(type: Int) {
        isSpeedSlow = type
        // Exactly one of the three speed buttons is visible, matching type % 3.
        binding.btnSlow.visibility = if (type % 3 == 0) VISIBLE else GONE
        binding.btnNormal.visibility = if (type % 3 == 1) VISIBLE else GONE
        binding.btnFast.visibility = if (type % 3 == 2) VISIBLE else GONE
        // Changing the speed restarts the clip at the new rate.
        if (audioUrl.isNotEmpty()) {
            val audioPath = AppHelper.convertUrlData(context, id, audioUrl)
            if (audioPath.isNotEmpty()) {
                if (speakerAnimate == -1) {
                    setSpeakerAnimate(0)
                }
                if (type % 3 == 2)
                    AppHelper.playAudioSlow(context, audioPath, 1.2f, onFinishAudio)
                else AppHelper.playAudioSlow(
                    context,
                    audioPath,
                    0.75f + (type % 3) * 0.25f,
                    onFinishAudio
                )
            }
        }
    }


}
