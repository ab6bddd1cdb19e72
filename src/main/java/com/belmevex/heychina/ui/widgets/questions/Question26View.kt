/*
 * Drives one listen-and-learn card. Setting questionObject rebuilds the answer rows, applies the
 * stored font size and speed, and starts the audio chain at once. playRecursiveAudio walks
 * audioList clip by clip through playOne, and each clip's end callback starts the next. Meanwhile
 * setSpeakerAnimate keeps the wave frames turning and highlight marks the row being read. The
 * chain and the speed button share isLockClickAudio, and hasSelected both unlocks Continue and
 * colours it.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion26Binding
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.google.android.material.textview.MaterialTextView

/**
 * Listen and learn: the content is shown with its answers as a list; the speaker plays the
 * question audio and then each answer's audio in turn, and a tapped answer plays its own audio.
 * Continue works once the audio has been heard or an answer tapped.
 */
class Question26View(context: Context) : ConstraintLayout(context) {

    private val binding = ViewQuestion26Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built on first read. The night-mode check in hasSelected's setter, which init triggers, is
     * what first creates it.
     */
    private val preferenceHelper by lazy(Question26ViewSharedPreferenceHelperLambda(context))
    var id: String = ""
    var questionListener: QuestionListener? = null
    /**
     * True while a chain of clips plays; the speed button ignores taps then.
     */
    internal var isLockClickAudio = false
    internal var hasSelected = false
        set(value) {
            // Continue takes the primary colour once true; false gives the gray that matches the
            // day or night theme.
            field = value
            binding.btnCheck.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (value) R.color.colorPrimary
                    else if (preferenceHelper.isNightMode) R.color.colorGray_2 else R.color.colorGray
                )
            )
        }
    private var audioList: List<String> = listOf()
    private val resultViews = arrayListOf<MaterialTextView>()
    // Speed mode modulo 3: 0 slow, 1 normal, 2 fast
    private var isSpeedSlow = 1
    /**
     * -1 stops the wave animation; any other value is the frame counter that setSpeakerAnimate
     * advances.
     */
    private var speakerAnimate = -1

    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            value ?: return
            binding.tvContent.text = value.textQuestion?.replace(Regex("<.*?>"), "") ?: ""
            val answers = value.answer ?: listOf()
            val pinyin = value.pinyinAnswer ?: listOf()
            val audios = value.audioAnswer ?: listOf()
            binding.lyResult.removeAllViews()
            resultViews.clear()
            answers.forEachIndexed { i, text ->
                val line = pinyin.getOrNull(i)?.takeIf { it.isNotEmpty() }?.let { "$text  $it" } ?: text
                MaterialTextView(context).apply {
                    this.text = line
                    setPadding(16, 16, 16, 16)
                    setOnClickListener {
                        hasSelected = true
                        // A row without its own audio only unlocks Continue.
                        audios.getOrNull(i)?.let { playOne(it, null) }
                    }
                    resultViews.add(this)
                    binding.lyResult.addView(this)
                }
            }
            // The question clip, when present, goes first, so audioList is one longer than the
            // rows; empty entries are then dropped.
            audioList = listOfNotNull(value.audioQuestion) + audios
            audioList = audioList.filter { it.isNotEmpty() }
            updateFontSize()
            // Reading the stored speed before the chain starts makes the first clip already use
            // it.
            setSpeedSlow(preferenceHelper.audioChange)
            playRecursiveAudio()
        }

    init {
        hasSelected = false
        binding.spinKit.visibility = View.GONE
        binding.layoutSpeaker.setOnClickListener { Question26ViewSetupUi4Callback(this).execute() }
        binding.btnCheck.setOnClickListener {
            AnimationHelper.scaleAnimation(it, Question26ViewSetupUi7Callback(this), 0.96f)
        }
        binding.btnSpeed.setOnClickListener {
            if (!isLockClickAudio) setSpeedSlow(isSpeedSlow + 1)
        }
    }

    /**
     * Plays every clip of the question from the first, one after another, highlighting the answer
     * being read; taps on the speaker are locked until the last clip ends.
     */
    internal fun playRecursiveAudio(index: Int = 0) {
        // Past the last clip: unlock taps, stop the waves, clear the highlight, reveal the speed
        // button and unlock Continue.
        if (index >= audioList.size) {
            isLockClickAudio = false
            setSpeakerAnimate(-1)
            highlight(-1)
            binding.tvTapListen.visibility = View.GONE
            binding.btnSpeed.visibility = View.VISIBLE
            hasSelected = true
            return
        }
        isLockClickAudio = true
        if (speakerAnimate == -1) setSpeakerAnimate(0)
        // The question clip, when there is one, comes before the answers.
        val offset = if (audioList.size > resultViews.size) audioList.size - resultViews.size else 0
        // With a question clip plus three answers, offset is 1: index 0 gives -1 so no row is lit,
        // and index 1 lights row 0.
        highlight(index - offset)
        playOne(audioList[index], object : VoidCallback {
            override fun execute() {
                playRecursiveAudio(index + 1)
            }
        })
    }

    private fun playOne(url: String, onFinish: VoidCallback?) {
        val urlData = AppHelper.convertUrlData(context, id, url)
        // A clip that was not downloaded is skipped at once, so the chain moves straight on to the
        // next.
        if (urlData.isEmpty()) {
            onFinish?.execute()
            return
        }
        // Mode 0 gives 0.75, mode 1 gives 1.0 and mode 2 gives 1.2; a stored 4 counts as mode 1.
        val rate = if (isSpeedSlow % 3 != 2) 0.75f + (isSpeedSlow % 3 * 0.25f) else 1.2f
        AppHelper.playAudioSlow(context, urlData, rate, onFinish)
    }

    private fun highlight(position: Int) {
        resultViews.forEachIndexed { i, view ->
            view.setTextColor(ContextCompat.getColor(context, if (i == position) R.color.colorPrimary else R.color.colorGray))
        }
        // After the loop, -1 puts every row back to the content text's colour.
        if (position == -1) resultViews.forEach { it.setTextColor(binding.tvContent.currentTextColor) }
    }

    private fun setSpeakerAnimate(value: Int) {
        speakerAnimate = value
        if (value == -1) {
            binding.ivWaveLeft.setImageResource(R.drawable.ic_wave_left_0)
            binding.ivWaveRight.setImageResource(R.drawable.ic_wave_right_0)
            return
        }
        binding.ivWaveLeft.setImageResource(
            context.resources.getIdentifier("ic_wave_left_${value % 10}", "drawable", context.packageName)
        )
        binding.ivWaveRight.setImageResource(
            context.resources.getIdentifier("ic_wave_right_${value % 10}", "drawable", context.packageName)
        )
        // Each frame schedules the next; the check drops the step once the chain has stopped.
        Handler(Looper.getMainLooper()).postDelayed({
            if (speakerAnimate != -1) setSpeakerAnimate(speakerAnimate + 1)
        }, 100)
    }

    private fun setSpeedSlow(value: Int) {
        isSpeedSlow = value
        binding.btnSlow.visibility = if (isSpeedSlow % 3 == 0) View.VISIBLE else View.GONE
        binding.btnNormal.visibility = if (isSpeedSlow % 3 == 1) View.VISIBLE else View.GONE
        binding.btnFast.visibility = if (isSpeedSlow % 3 == 2) View.VISIBLE else View.GONE
    }

    fun updateFontSize() {
        // A fontSizeChange of 2 gives 20 sp for the content and every row.
        val size = 16f + preferenceHelper.fontSizeChange * 2
        binding.tvContent.textSize = size
        resultViews.forEach { it.textSize = size }
    }

    fun updateAudioSpeed() {
        setSpeedSlow(preferenceHelper.audioChange)
    }
}
