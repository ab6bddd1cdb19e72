/*
 * A multiple-choice listening question. Setting questionObject picks an audio clip, plays it and
 * fills a shuffled answer list. Taps on answers go through itemClickListener, which records the
 * chosen position and whether it is correct. The check button then splits the explanation into
 * parts and reports the result to questionListener. Audio playback drives a wave animation that
 * reposts itself every 100 ms until onFinishAudio sets speakerAnimate back to -1. Set id before
 * questionObject, because the setter already uses id to resolve the local audio path.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.WordAnswerObject
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion7Binding
import com.belmevex.heychina.ui.adapters.WordAnswerAdapter
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import java.util.Collections

class Question7View(context: Context): ConstraintLayout(context) {
    private val binding = ViewQuestion7Binding.inflate(LayoutInflater.from(context), this, true)
    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }
    private var adapter: WordAnswerAdapter? = null
    /**
     * Passed to AppHelper.convertUrlData with audioUrl each time a playable path is looked up.
     */
    var id = ""
    internal var audioUrl = ""
    internal var isCorrect = false
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            if (value == null)
                return
            // The explanation audio wins; the question audio is used only when audioUrl is still
            // empty after this step.
            if (value.audioExplain != null) {
                audioUrl = if (value.audioExplain!!.isEmpty()) "" else value.audioExplain!!
            }
            if (audioUrl.isEmpty()) {
                if (value.audioQuestion != null) {
                    audioUrl = if (value.audioQuestion!!.isEmpty()) "" else value.audioQuestion!!
                }
            }

            // Besides switching the speed buttons, setSpeedSlow also plays audioUrl at the stored
            // speed when a local path exists.
            setSpeedSlow(preferenceHelper.audioChange)
            if (audioUrl.isNotEmpty()) {
                // An empty path means there is no playable file, so playback and animation are
                // skipped.
                val path = AppHelper.convertUrlData(context, id, audioUrl)
                if (path.isNotEmpty()) {
                    // -1 means the animation is idle; starting only from -1 keeps a second
                    // postDelayed loop from running next to one already going.
                    if (speakerAnimate == -1) {
                        setSpeakerAnimate(0)
                    }
                    AppHelper.playAudio(preferenceHelper.voiceMode, path, onFinishAudio)
                }
            }

            setupUI(value)
        }
    var questionListener: QuestionListener? = null

    private var isPlayedAudioFirst = false
    /**
     * 0 counts as "nothing selected": the check button stays gray (colorGray_2 in night mode) and
     * ignores taps until a nonzero position is set.
     */
    private var itemSelected = 0
        set(value) {
            field = value
            binding.btnCheck.setCardBackgroundColor(ContextCompat.getColor(context, if (preferenceHelper.isNightMode) if (itemSelected == 0) R.color.colorGray_2 else R.color.colorPrimary else if (itemSelected == 0) R.color.colorGray else R.color.colorPrimary))
        }

    init {
        binding.btnCheck.setOnClickListener {
            if (itemSelected == 0) return@setOnClickListener
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // The explanation may carry a {{...}} part and a ((...)) part; both are cut out and passed separately
                    val explain = questionObject?.explain ?: ""
                    var e = ""
                    var c = ""
                    var explain2 = explain
                    if (explain.isNotEmpty()) {
                        if (explain.contains("{{") && explain.contains("}}")) {
                            // Only the first "{{" and first "}}" bound the cut. For example,
                            // "A{{x}}B((y))C" gives e = "x", then c = "y", and explain2 = "ABC".
                            val find = explain.substring(explain.indexOf("{{"), explain.indexOf("}}") + 2)
                            e = find.replace("{{", "").replace("}}", "")
                            explain2 = explain.replace(find, "")
                        }
                        if (explain2.contains("((") && explain2.contains("))")) {
                            val find = explain2.substring(explain2.indexOf("(("), explain2.indexOf("))") + 2)
                            c = find.replace("((", "").replace("))", "")
                            explain2 = explain2.replace(find, "")
                        }
                    }
                    questionListener?.check(isCorrect, e, c, explain2, audioUrl, false)
                }
            }, 0.96f)
        }
        binding.layoutSpeaker.setOnClickListener {
            if (audioUrl.isNotEmpty()) {
                val path = AppHelper.convertUrlData(context, id, audioUrl)
                if (path.isNotEmpty()) {
                    if (speakerAnimate == -1) {
                        setSpeakerAnimate(0)
                    }
                    // Maps speed index to rate: 0 gives 0.75 + 0 = 0.75, 1 gives 1.0, and 2 is
                    // fixed at 1.2 instead of the formula's 1.25.
                    if (isSpeedSlow % 3 == 2) {
                        AppHelper.playAudioSlow(context, path, 1.2f, onFinishAudio)
                    } else {
                        AppHelper.playAudioSlow(context, path, 0.75f + 0.25f * (isSpeedSlow % 3), onFinishAudio)
                    }
                }
            }
        }
        binding.btnSpeed.setOnClickListener {
            setSpeedSlow(isSpeedSlow + 1)
        }
    }

    private fun setupUI(data: ResponseLesson.LessonDetail.Unit.Content) {
        // Copies the answers so shuffling never reorders data.answer; a null list gives no rows.
        val answers = ArrayList(data.answer ?: ArrayList())
        val size = answers.size
        // The correct answer is a 1-based position as text, so ["2"] marks answers[1] as correct;
        // a null or empty list gives "0", which matches no row.
        val answer = if (data.correctAnswer == null || data.correctAnswer!!.isEmpty()) "0" else data.correctAnswer!![0]
        val listAnswer = ArrayList<WordAnswerObject>()
        for (i in 0 until size) {
            val item = WordAnswerObject(answers[i], "", "", (i + 1).toString() == answer)
            listAnswer.add(item)
        }
        // Shuffling after the correct flag is set keeps each flag with its own answer text.
        Collections.shuffle(listAnswer)

        // The adapter is built and attached once; later questions reuse it through setNewData with
        // the current itemSelected and the same listener.
        if (adapter == null) {
            adapter = WordAnswerAdapter(context, listAnswer, itemSelected, itemClickListener)
            binding.rvAnswer.apply {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context)
                adapter = this@Question7View.adapter
            }
        } else {
            adapter?.setNewData(listAnswer, itemSelected, itemClickListener)
        }
    }

    private val itemClickListener = object : WordAnswerAdapter.ItemClickListener {
        override fun execute(itemPos: Int, isAnswerCorrect: Boolean) {
            // A repeated tap on the already chosen row changes nothing and does not re-notify the
            // adapter.
            if (itemSelected == itemPos) return
            itemSelected = itemPos
            isCorrect = isAnswerCorrect
            adapter?.setItemSelected(itemSelected)
        }
    }

    // Speed index modulo 3: 0 = slow (0.75x), 1 = normal (1.0x), 2 = fast (1.2x)
    private var isSpeedSlow = 1
    /**
     * Shows exactly one of the three speed buttons for value % 3 and replays the clip at that
     * rate. btnSpeed keeps adding 1, and the modulo turns this into a cycle.
     */
    private fun setSpeedSlow(value: Int) {
        isSpeedSlow = value
        binding.btnSlow.visibility = if (isSpeedSlow % 3 == 0) View.VISIBLE else View.GONE
        binding.btnNormal.visibility = if (isSpeedSlow % 3 == 1) View.VISIBLE else View.GONE
        binding.btnFast.visibility = if (isSpeedSlow % 3 == 2) View.VISIBLE else View.GONE

        if (audioUrl.isNotEmpty()) {
            val path = AppHelper.convertUrlData(context, id, audioUrl)
            if (path.isNotEmpty()) {
                if (speakerAnimate == -1) {
                    setSpeakerAnimate(0)
                }
                if (isSpeedSlow % 3 == 2) {
                    AppHelper.playAudioSlow(context, path, 1.2f, onFinishAudio)
                } else {
                    AppHelper.playAudioSlow(context, path, 0.75f + 0.25f * (isSpeedSlow % 3), onFinishAudio)
                }
            }
        }
    }

    /**
     * Stops the wave animation. The first finished playback also reveals the speed button.
     */
    private val onFinishAudio = object : VoidCallback {
        override fun execute() {
            setSpeakerAnimate(-1)
            if (!isPlayedAudioFirst)
                setPlayedAudioFirst(true)
        }
    }

    private var speakerAnimate = -1
    /**
     * -1 restores the resting wave images. Any other value shows frame value % 10, found by
     * resource name, so 13 loads ic_wave_left_3 and ic_wave_right_3.
     */
    private fun setSpeakerAnimate(value: Int) {
        speakerAnimate = value
        if (speakerAnimate == -1) {
            binding.ivWaveLeft.setImageResource(R.drawable.ic_wave_left_0)
            binding.ivWaveRight.setImageResource(R.drawable.ic_wave_right_0)
            return
        }
        binding.ivWaveLeft.setImageResource(context.resources.getIdentifier("ic_wave_left_${speakerAnimate % 10}", "drawable", context.packageName))
        binding.ivWaveRight.setImageResource(context.resources.getIdentifier("ic_wave_right_${speakerAnimate % 10}", "drawable", context.packageName))

        Handler(Looper.getMainLooper()).postDelayed({
            // The loop ends on the next tick after onFinishAudio sets -1.
            if (speakerAnimate != -1) {
                setSpeakerAnimate(speakerAnimate + 1)
            }
        }, 100)
    }

    /**
     * Passing false only stores the flag and leaves the views as they are.
     */
    private fun setPlayedAudioFirst(value: Boolean) {
        isPlayedAudioFirst = value
        if (!isPlayedAudioFirst) return
        WidgetHelper.toVisible(binding.btnSpeed)
        WidgetHelper.toGone(binding.tvTapListen)
    }

    fun updateFontSize() {
        // Rebinds every answer row; this view keeps no font state of its own.
        adapter?.notifyDataSetChanged()
    }

    fun updateAudioSpeed() {
        // Re-reads the stored speed, which also replays the clip at that speed.
        setSpeedSlow(preferenceHelper.audioChange)
    }
}
