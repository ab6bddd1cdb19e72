/*
 * Shows a fill-in-the-blank question where either the initial or the final card is left empty, and
 * the learner fills it by tapping one of the option items in flowLayoutChoose. Setting
 * questionObject picks the audio URL, applies the saved speed, plays the audio and then builds the
 * cards and options through setupUi; id should be set first because the setter passes it to
 * convertUrlData. Tapping an option moves its text into the blank and gives the previous pick its
 * text back. The check button reports to questionListener whether the picked index equals
 * correctAnswer. Speaker taps are ignored, and the speed button is revealed, only once the first
 * playback has finished.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion25Binding
import com.belmevex.heychina.ui.widgets.questions.items.ItemViewInitialFinal
import com.belmevex.heychina.utils.callback.InitialFinalCallBack
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

class Question25View(context: Context) : ConstraintLayout(context) {

    private val binding =
        ViewQuestion25Binding.inflate(LayoutInflater.from(context), this, true)
    private val sharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }
    var id = ""
    private var audioUrl = ""

    /**
     * Zero-based index of the right option; stays -1 when setupUi finds no correct answer.
     */
    internal var correctAnswer = -1
    // 0: the initial is the blank to fill, 1: the final is the blank to fill
    private var posEmpty = -1
    /**
     * Index of the option whose text now sits in the blank; compared with correctAnswer on check.
     */
    internal var currentItemChoose = -1
    private var currentContent = ""
    /**
     * Option whose text was moved into the blank, so the next pick can restore it; -1 before the
     * first pick.
     */
    private var prevChoose = -1
    internal var hasSelected = false
    /**
     * Example with options A and B: picking A empties item 0, puts A in the blank and sets
     * prevChoose to 0; picking B then copies A back from the blank into item 0 before B replaces
     * it.
     */
    private val selectedCallBack = InitialFinalCallBack {
        if (!hasSelected) {
            binding.btnCheck.setCardBackgroundColor(
                ContextCompat.getColor(context, R.color.colorPrimary)
            )
            hasSelected = true
        }
        // Only items still showing their text react; an emptied item has isSelected false and is
        // ignored.
        if (it.isSelected!!) {
            if (prevChoose == -1) {
                prevChoose = it.positionChoose!!
            } else {
                // Give the previously chosen item its text back
                (binding.flowLayoutChoose[prevChoose] as ItemViewInitialFinal).apply {
                    isSelected = true
                    setText =
                        if (posEmpty == 0) this@Question25View.binding.tvInitial.text.toString() else this@Question25View.binding.tvFinal.text.toString()
                }
                prevChoose = it.positionChoose!!
            }
            currentContent = it.textContent
            it.isSelected = false
            it.setText = ""
            if (posEmpty == 0) {
                binding.cardInitial.setCardBackgroundColor(
                    WidgetHelper.getResourceAttribute(context, R.attr.colorBackgroundChild)
                )
                binding.tvInitial.text = currentContent
            } else {
                binding.cardFinal.setCardBackgroundColor(
                    WidgetHelper.getResourceAttribute(context, R.attr.colorBackgroundChild)
                )
                binding.tvFinal.text = currentContent
            }

            currentItemChoose = it.positionChoose!!
        }
    }

    internal var speakerAnimate = -1
    private var isPlayedAudioFirst = false
    // Speed mode modulo 3: 0 slow, 1 normal, 2 fast
    internal var isSpeedSlow = 1

    var questionListener: QuestionListener? = null
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            if (value == null) return

            // The explanation audio wins; the question audio is used only when no explanation URL
            // was found.
            value.audioExplain?.let {
                audioUrl = if (it.isNotEmpty()) it else ""
            }
            if (audioUrl.isEmpty())
                value.audioQuestion?.let {
                    audioUrl = if (it.isNotEmpty()) it else ""
                }
            setSpeedSlow(sharedPreferenceHelper.audioChange)
            if (audioUrl.isNotEmpty()) {
                context?.let {
                    val urlData = AppHelper.convertUrlData(it, id, audioUrl)
                    if (urlData.isNotEmpty()) {
                        // The wave animation is started only when it is not already running; a
                        // second call would start another self-posting frame loop.
                        if (speakerAnimate == -1)
                            setSpeakerAnimate(0)

                        if (isSpeedSlow % 3 != 2)
                            AppHelper.playAudioSlow(context, urlData, 0.75f + (isSpeedSlow % 3 * 0.25f), onFinishAudio)
                        else
                            AppHelper.playAudioSlow(context, urlData, 1.2f, onFinishAudio)
                    }
                }
            }

            setupUi(value)
        }

    init {
        updateFontSize()
        binding.apply {
            layoutSpeaker.setOnClickListener {
                // onFinishAudio sets this flag, so replay by tap is possible only after the first
                // playback ends.
                if (!isPlayedAudioFirst) return@setOnClickListener
                if (audioUrl.isNotEmpty()) {
                    val urlData = AppHelper.convertUrlData(context, id, audioUrl)
                    if (urlData.isNotEmpty()) {
                        if (speakerAnimate == -1)
                            setSpeakerAnimate(0)

                        if (isSpeedSlow % 3 != 2)
                            AppHelper.playAudioSlow(context, urlData, 0.75f + (isSpeedSlow % 3 * 0.25f), onFinishAudio)
                        else
                            AppHelper.playAudioSlow(context, urlData, 1.2f, onFinishAudio)
                    }

                }
            }

            btnCheck.setOnClickListener {
                AnimationHelper.scaleAnimation(it, VoidCallback {
                    // Checking does nothing until an option has been picked.
                    if (!hasSelected) return@VoidCallback

                    // Without an explanation, the text of the correct option is shown instead;
                    // this needs correctAnswer to be a valid index.
                    var explain = questionObject?.explain
                    if (explain.isNullOrEmpty())
                        explain = questionObject!!.answer?.get(correctAnswer)
                    questionListener?.check(
                        currentItemChoose == correctAnswer,
                        "",
                        "",
                        explain!!,
                        "",
                        false
                    )
                })
            }
            btnSpeed.setOnClickListener {
                AnimationHelper.scaleAnimation(it, VoidCallback {
                    // Speed changes are refused while the wave animation runs, that is, while
                    // audio is playing; setSpeedSlow then replays at the new rate.
                    if (speakerAnimate != -1) return@VoidCallback
                    setSpeedSlow(isSpeedSlow + 1)
                })
            }
        }
    }

    /**
     * It is declared after init, but the listeners there read it only when they are clicked, after
     * construction is done.
     */
    private val onFinishAudio = VoidCallback {
        setSpeakerAnimate(-1)
        if (!isPlayedAudioFirst) {
            setPlayedAudioFirst(true)
        }
    }

    private fun setupUi(question: ResponseLesson.LessonDetail.Unit.Content) {
        val textQuestion = question.textQuestion
        if (textQuestion.isNullOrEmpty()) return

        // A leading "()" means the initial is missing, so the given text goes into the final card:
        // "()ang" shows "ang" in tvFinal; otherwise "zh()" shows "zh" in tvInitial.
        if (textQuestion.indexOf("()") == 0) {
            posEmpty = 0
            binding.cardFinal.setCardBackgroundColor(
                WidgetHelper.getResourceAttribute(context, R.attr.colorBackgroundChild)
            )
            binding.tvFinal.text = textQuestion.replace("(", "").replace(")", "")
        } else {
            posEmpty = 1
            binding.cardInitial.setCardBackgroundColor(
                WidgetHelper.getResourceAttribute(context, R.attr.colorBackgroundChild)
            )
            binding.tvInitial.text = textQuestion.replace("(", "").replace(")", "")
        }

        val answer = question.answer
        // With no answers, no options are built and correctAnswer keeps -1.
        if (answer.isNullOrEmpty()) return

        // positionChoose matches the child index, so flowLayoutChoose[prevChoose] in the callback
        // finds the same item.
        answer.forEachIndexed { index, s ->
            val item = ItemViewInitialFinal(context, selectedCallBack).apply {
                positionChoose = index
                setText = s
                isItemChoose = true
                isSelected = true
            }
            binding.flowLayoutChoose.addView(item)
        }

        val idAnswer = question.correctAnswer
        if (idAnswer.isNullOrEmpty()) return
        // This value is compared on check with currentItemChoose, the zero-based index of the
        // picked option.
        correctAnswer = (idAnswer[0].toInt() - 1)
    }

    private fun setPlayedAudioFirst(value: Boolean) {
        isPlayedAudioFirst = value
        // Clearing the flag leaves the buttons as they are; only setting it reveals the speed
        // button and hides the tap hint.
        if (!isPlayedAudioFirst) return

        WidgetHelper.toVisible(binding.btnSpeed)
        WidgetHelper.toGone(binding.tvTapListen)
    }

    /**
     * Each frame lasts 100 ms on the main thread, and the image index cycles through 0 to 9 by %
     * 10 (value 23 shows frame 3); the loop stops when onFinishAudio sets -1.
     */
    private fun setSpeakerAnimate(value: Int) {
        speakerAnimate = value
        if (speakerAnimate == -1) {
            binding.ivWaveLeft.setImageResource(R.drawable.ic_wave_left_0)
            binding.ivWaveRight.setImageResource(R.drawable.ic_wave_right_0)
            return
        }
        binding.ivWaveLeft.setImageResource(
            context.resources.getIdentifier(
                "ic_wave_left_${speakerAnimate % 10}",
                "drawable",
                context.packageName
            )
        )
        binding.ivWaveRight.setImageResource(
            context.resources.getIdentifier(
                "ic_wave_right_${speakerAnimate % 10}",
                "drawable",
                context.packageName
            )
        )

        Handler(Looper.getMainLooper()).postDelayed({
            if (speakerAnimate != -1) setSpeakerAnimate(speakerAnimate + 1)
        }, 100)
    }

    /**
     * Besides switching which speed label is visible, it replays the audio at once at the new
     * rate.
     */
    private fun setSpeedSlow(value: Int) {
        isSpeedSlow = value
        binding.btnSlow.visibility = if (isSpeedSlow % 3 == 0) View.VISIBLE else View.GONE
        binding.btnNormal.visibility = if (isSpeedSlow % 3 == 1) View.VISIBLE else View.GONE
        binding.btnFast.visibility = if (isSpeedSlow % 3 == 2) View.VISIBLE else View.GONE

        if (audioUrl.isNotEmpty()) {
            val urlData = AppHelper.convertUrlData(context, id, audioUrl)
            if (urlData.isNotEmpty()) {
                if (speakerAnimate == -1)
                    setSpeakerAnimate(0)

                if (isSpeedSlow % 3 != 2)
                    AppHelper.playAudioSlow(context, urlData, 0.75f + (isSpeedSlow % 3 * 0.25f), onFinishAudio)
                else
                    AppHelper.playAudioSlow(context, urlData, 1.2f, onFinishAudio)
            }

        }
    }

    fun updateFontSize() {
        // The base size is 16 sp plus 2 per saved step; for example, fontSizeChange 2 gives 20 sp.
        binding.tvInitial.textSize = 16f + sharedPreferenceHelper.fontSizeChange * 2
        binding.tvFinal.textSize = 16f + sharedPreferenceHelper.fontSizeChange * 2
    }

    /**
     * Reloads the saved speed mode, which also replays the audio.
     */
    fun updateAudioSpeed() {
        setSpeedSlow(sharedPreferenceHelper.audioChange)
    }
}
