/*
 * A result panel shown after a question is answered. show() stores the question's id and audio
 * URL, colors the panel by correctness, plays a sound effect, optionally plays the word's audio,
 * picks a character image from the streak count and slides the panel in from the bottom. The Next
 * button slides it out and then reports the stored isCorrect through questionListener.next.
 * isAnimating blocks Next while either transition runs. speakerAnimate is shared by audio playback
 * and the speaker icon's frame loop, and onFinishAudio ends that loop.
 */
package com.belmevex.heychina.ui.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.databinding.LyQuestionCheckBinding
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class QuestionCheckView(context: Context) : FrameLayout(context) {
    internal val binding: LyQuestionCheckBinding
    /**
     * Created on first use, which is when show, setData or playAudio first reads a setting.
     */
    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }
    internal var questionListener: QuestionListener? = null
    /**
     * Stored by show and reused by playAudio, which resolves a local audio path from id and
     * audioUrl.
     */
    private var id: String
    internal var isCorrect: Boolean
    private var audioUrl: String
    /**
     * A value of -1 means idle. Zero or higher is a frame counter that advances every 200 ms.
     */
    private var speakerAnimate: Int
    /**
     * True from the start of bottomIn until leftIn finishes, and again during bottomOut. Next
     * ignores taps while it is set.
     */
    internal var isAnimating = false

    /**
     * Passed to each playAudio call. Setting -1 stops the pending frame tick and restores the
     * resting icon.
     */
    private val onFinishAudio = object : VoidCallback {
        override fun execute() {
            setSpeakerAnimate(-1)
        }

    }

    /**
     * The primary constructor's init block runs first, so binding exists before the listener is
     * attached.
     */
    constructor(context: Context, questionListener: QuestionListener?) : this(context) {
        this.questionListener = questionListener
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = LyQuestionCheckBinding.inflate(inflater, this, true)
        // Giving the background a click listener makes it consume taps, so taps do not fall
        // through to views behind the panel.
        binding.viewBackground.setOnClickListener { }
        binding.btnSpeaker.setOnClickListener {
            AnimationHelper.scaleAnimation(it,
                object : VoidCallback {
                    override fun execute() {
                        playAudio()
                    }
                }, 0.96f
            )
        }
        binding.btnReport.setOnClickListener {
            AnimationHelper.scaleAnimation(it,
                object : VoidCallback {
                    override fun execute() {
                        questionListener?.report()
                    }
                }, 0.96f
            )
        }
        // Tapping the content area replays the audio without the button's scale animation.
        binding.viewContent.setOnClickListener{
            playAudio()
        }
        binding.btnNext.setOnClickListener {
            AnimationHelper.scaleAnimation(it,
                object : VoidCallback {
                    override fun execute() {
                        // Stops a second tap from starting another slide-out and calling next
                        // twice.
                        if (!isAnimating) {
                            isAnimating = true
                            binding.apply {
                                WidgetHelper.toGone(ivCharacter)
                                WidgetHelper.toGone(btnReport)
                                WidgetHelper.toGone(btnSpeaker)
                                // The listener hears about the hide right away. next(isCorrect)
                                // runs only after the 300 ms slide-out ends and the content is
                                // gone.
                                questionListener?.viewCheckHide()
                                AnimationHelper.bottomOut(binding.viewContent, object : VoidCallback {
                                    override fun execute() {
                                        WidgetHelper.toGone(binding.viewContent)
                                        isAnimating = false
                                        questionListener?.next(isCorrect)
                                    }
                                }, 300L)
                            }
                        }
                    }
                }, 0.96f
            )
        }
        // These properties have no initializers, so they must be assigned here. An empty audioUrl
        // makes playAudio do nothing until show is called.
        id = ""
        audioUrl = ""
        isCorrect = false
        speakerAnimate = -1
    }

    fun show(
        id: String,
        isCorrect: Boolean,
        hanzi: String,
        pinyin: String,
        mean: String,
        audioUrl: String,
        isPlayAudio: Boolean,
        correctContinuously: Int,
        wrongContinuously: Int
    ) {
        this.id = id
        this.isCorrect = isCorrect
        this.audioUrl = audioUrl

        // In the radii array, the first four entries are 28 and the last four are 0.
        binding.viewContent.background = DrawableHelper.rectangle(
            context,
            if (isCorrect) R.color.colorPrimary else R.color.colorRed_3,
            floatArrayOf(28f, 28f, 28f, 28f, 0f, 0f, 0f, 0f)
        )
        binding.tvNext.setTextColor(
            ContextCompat.getColor(context, if (isCorrect) R.color.colorPrimary else R.color.colorRed_3)
        )

        // A single drawable instance is used as the background of both icons.
        val circleDrawable = DrawableHelper.oval(context, if (isCorrect) R.color.colorPrimary else R.color.colorRed_3)
        binding.ivSpeaker.background = circleDrawable
        binding.ivReport.background = circleDrawable

        // The correct or wrong sound effect plays at volume 80, but only when sound effects are
        // enabled.
        if (preferenceHelper.isSoundEffect) {
            AppHelper.playSound(
                context,
                if (isCorrect) "correct.mp3" else "wrong.mp3",
                80
            )
        }
        // Audio plays automatically only when there is a URL and the caller asks for it. If
        // convertUrlData returns an empty path, nothing plays and the icon stays still.
        if (audioUrl.isNotEmpty() && isPlayAudio) {
            val path = AppHelper.convertUrlData(
                context,
                id,
                audioUrl
            )
            if (path.isNotEmpty()) {
                // The frame loop starts only if it is idle, so a replay does not chain a second
                // series of delayed ticks.
                if (speakerAnimate == -1) setSpeakerAnimate(0)
                AppHelper.playAudio(
                    preferenceHelper.voiceMode,
                    path,
                    onFinishAudio
                )
            }
        }
        // The streak count for the current outcome is used, so a wrong answer uses
        // wrongContinuously.
        setCharacter(isCorrect, if (isCorrect) correctContinuously else wrongContinuously)
        setData(hanzi, pinyin, mean)
        binding.apply {
            WidgetHelper.toVisible(viewContent)
            WidgetHelper.toGone(ivCharacter)
            WidgetHelper.toGone(btnReport)
            WidgetHelper.toGone(btnSpeaker)

            // Set before bottomIn so that Next taps during the entry are ignored. It is cleared
            // only after the 200 ms leftIn finishes.
            isAnimating = true
            AnimationHelper.bottomIn(binding.viewContent, object : VoidCallback {
                override fun execute() {
                    binding.apply {
                        WidgetHelper.toVisible(ivCharacter)
                        WidgetHelper.toVisible(btnReport)
                        // The speaker button appears only when the word has an audio URL.
                        btnSpeaker.visibility = if (audioUrl.isNotEmpty()) VISIBLE else GONE
                        AnimationHelper.leftIn(binding.ivCharacter, object : VoidCallback {
                            override fun execute() {
                                isAnimating = false
                            }
                        }, 200L)
                    }
                }

            }, 300L)
        }
    }

    private fun setCharacter(isCorrect: Boolean, numberContinuously: Int) {
        var numberContinuously: Int = numberContinuously
        // The count is clamped to the range 1 to 3. For example, 0 becomes 1 and 5 becomes 3.
        if (numberContinuously < 1) numberContinuously = 1
        else if (numberContinuously > 3) numberContinuously = 3
        if (isCorrect) {
            when (numberContinuously) {
                1 -> binding.ivCharacter.setImageResource(R.drawable.ic_correct_1)

                2 -> binding.ivCharacter.setImageResource(R.drawable.ic_correct_2)

                3 -> binding.ivCharacter.setImageResource(R.drawable.ic_correct_3)
            }
        } else {
            when (numberContinuously) {
                1 -> binding.ivCharacter.setImageResource(R.drawable.ic_wrong_1)

                2 -> binding.ivCharacter.setImageResource(R.drawable.ic_wrong_2)

                3 -> binding.ivCharacter.setImageResource(R.drawable.ic_wrong_3)
            }
        }
    }

    private fun setData(hanzi: String?, pinyin: String?, mean: String?) {
        val isShowChinese = preferenceHelper.isShowHanzi
        val isShowPinyin = preferenceHelper.isShowPinyin
        // With both settings on, hanzi and pinyin go on two lines. Otherwise one line shows the
        // hanzi if enabled, or else the pinyin, even when pinyin is also disabled.
        if (isShowChinese && isShowPinyin) {
            WidgetHelper.toVisible(binding.tvPinyin)
            binding.tvHanzi.text = hanzi
            binding.tvPinyin.text = pinyin
        } else {
            WidgetHelper.toGone(binding.tvPinyin)
            binding.tvHanzi.text = if (isShowChinese) hanzi else pinyin
        }
        binding.tvMean.text = mean
    }

    internal fun playAudio() {
        // Does nothing before show is called, or for words that have no audio.
        if (audioUrl.isEmpty()) return
        val path = AppHelper.convertUrlData(context, id, audioUrl)
        if (path.isNotEmpty()) {
            if (speakerAnimate == -1) setSpeakerAnimate(0)
            AppHelper.playAudio(
                preferenceHelper.voiceMode,
                path,
                onFinishAudio
            )
        }
    }

    // Cycles the speaker icon frames every 200 ms until reset to -1
    private fun setSpeakerAnimate(value: Int) {
        speakerAnimate = value
        if (speakerAnimate == -1) {
            binding.ivSpeaker.setImageResource(R.drawable.ic_speaker)
            return
        }
        // Frames cycle in the order speaker_3, speaker_2, speaker. For example, a value of 4 gives
        // 4 % 3 = 1, which shows ic_speaker_2.
        when (speakerAnimate % 3) {
            0 -> binding.ivSpeaker.setImageResource(R.drawable.ic_speaker_3)
            1 -> binding.ivSpeaker.setImageResource(R.drawable.ic_speaker_2)
            2 -> binding.ivSpeaker.setImageResource(R.drawable.ic_speaker)
        }
        // Each call schedules one follow-up tick. The check runs when the tick fires, so it sees a
        // -1 that onFinishAudio set in the meantime and stops the chain.
        Handler(Looper.getMainLooper()).postDelayed({

            if (speakerAnimate != -1) setSpeakerAnimate(speakerAnimate + 1)
        }, 200)
    }
}
