/*
 * Shows one quiz question as a list of shuffled answer options with a speaker for the question
 * audio, and hands the user's choice to a QuestionListener. Setting questionObject drives the
 * card: it picks the audio URL, applies the saved speed, starts playback and builds the rows for
 * HanziAnswerAdapter. A tap on a row comes back through itemClickListener, which stores the
 * position and whether it is correct. The check button then splits the explanation text and calls
 * check. id_2 should be set before questionObject, because the setter resolves the audio with id.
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
import com.belmevex.heychina.data.response_api.ResponseLesson.LessonDetail.Unit.Content
import com.belmevex.heychina.databinding.ViewQuestion2Binding
import com.belmevex.heychina.ui.adapters.HanziAnswerAdapter
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper

/**
 * preferenceHelper supplies night mode, voice mode and the saved audio speed used throughout the
 * view.
 */
class Question2View(context: Context, private val preferenceHelper: SharedPreferenceHelper) : ConstraintLayout(context) {

    private val binding: ViewQuestion2Binding =
        ViewQuestion2Binding.inflate(LayoutInflater.from(context), this, true)
    var questionListener: QuestionListener? = null
    var questionObject: Content? = null
        set(value) {
            field = value
            if (value != null) {
                // audioExplain is preferred; audioQuestion is used only while audioUrl is still
                // empty.
                value.audioExplain?.let { audioUrl = it }

                if (audioUrl.isEmpty()) value.audioQuestion?.let { audioUrl = it }

                // Besides showing the matching speed button, setSpeedSlow plays audioUrl at that
                // speed whenever it is non-empty.
                setSpeedSlow(preferenceHelper.getAudioChange())

                if (audioUrl.isNotEmpty()) {
                    val urlData =
                        AppHelper.convertUrlData(context, id, audioUrl)

                    if (urlData.isNotEmpty()) {
                        // speakerAnimate of -1 means idle; setting 0 starts the wave loop, which
                        // runs until onFinishAudio sets -1 again.
                        if (speakerAnimate == -1) {
                            setSpeakerAnimate(0)
                        }

                        AppHelper.playAudio(
                            preferenceHelper.voiceMode,
                            urlData,
                            onFinishAudio
                        )
                    }
                }
                setupUI(value)
            }
        }

    private var id = ""

    private var adapter: HanziAnswerAdapter? = null

    internal var audioUrl = ""
    /**
     * 0 counts as no selection: the check button ignores taps and keeps its grey colour.
     */
    private var itemSelected = 0
    internal var isCorrect = false

    private val itemClickListener = object : HanziAnswerAdapter.ItemClickListener {
        override fun execute(itemPos: Int, isAnswerCorrect: Boolean, audioUrl: String) {
            // Tapping the row that is already selected does nothing, so its audio is not replayed.
            if (itemSelected == itemPos) return

            setItemSelected(itemPos)
            isCorrect = isAnswerCorrect

            adapter?.setItemSelected(itemSelected)

            // Option audio goes through the voice-mode player with no finish callback, so the
            // speaker animation is left alone.
            if (audioUrl.isNotEmpty()) {
                val urlData =
                    AppHelper.convertUrlData(context, id_2, audioUrl)
                AppHelper.playAudio(preferenceHelper.voiceMode, urlData, null)
            }
        }
    }

    /**
     * Ends the wave animation; on the first finish it also swaps the tap-to-listen hint for the
     * speed button.
     */
    private val onFinishAudio = object : VoidCallback {
        override fun execute() {
            setSpeakerAnimate(-1)
            if (!isPlayedAudioFirst) setPlayedAudioFirst(true)
        }
    }

    private var speakerAnimate = -1
    /**
     * Only the value mod 3 matters, and btnSpeed adds one per tap: 1 (normal, 1.0) becomes 2
     * (fast, 1.2), then 3 (slow, 0.75), then 4 (normal).
     */
    private var isSpeedSlow = 1
    private var isPlayedAudioFirst = false

    init {
        // The speed control stays hidden until the first playback finishes.
        WidgetHelper.toGone(binding.btnSpeed)
        WidgetHelper.toVisible(binding.tvTapListen)

        binding.btnCheck.setOnClickListener {
            if (itemSelected == 0) return@setOnClickListener

            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    var explain = ""
                    var readMores = ""
                    var readLess = ""

                    questionObject?.explain?.let {
                        if (it.isNotEmpty()) {
                            var txt = it
                            // "{{...}}" marks the read-more part of the explanation
                            if (txt.contains("{{") && txt.contains("}}")) {
                                // Example: "Hi {{more}} there" gives rm "{{more}}", readMores
                                // "more" and txt "Hi  there". Only the first marker pair is
                                // extracted, but replace drops every copy of rm.
                                val rm = txt.substring(
                                    txt.indexOf("{{"),
                                    txt.indexOf("}}") + 2
                                )
                                readMores = rm.replace("{{", "")
                                    .replace("}}", "")
                                txt = txt.replace(rm, "")
                            }

                            // "((...))" marks the read-less part of the explanation
                            if (txt.contains("((") && txt.contains("))")) {
                                val rm = txt.substring(
                                    txt.indexOf("(("),
                                    txt.indexOf("))") + 2
                                )
                                readLess = rm.replace("((", "")
                                    .replace("))", "")
                                txt = txt.replace(rm, "")
                            }
                            explain = txt
                        }
                    }

                    // The audio passed on is the question audio, not the audio of the selected
                    // option.
                    questionListener?.check(isCorrect, readMores, readLess, explain, audioUrl, false)
                }
            }, 0.96f)
        }

        // Replays the question audio through the speed-aware player at the current speed rather
        // than through the voice-mode player.
        binding.layoutSpeaker.setOnClickListener {
            if (audioUrl.isNotEmpty()) {
                val urlData =
                    AppHelper.convertUrlData(context, id, audioUrl)

                if (urlData.isNotEmpty()) {
                    if (speakerAnimate == -1) {
                        setSpeakerAnimate(0)
                    }

                    // Plays at the chosen speed, as setSpeedSlow does: mode 0 at 0.75, mode 1 at
                    // 1.0 and mode 2 at 1.2.
                    val mSpeed = isSpeedSlow % 3
                    if (mSpeed == 2) {
                        AppHelper.playAudioSlow(
                            context,
                            urlData,
                            1.2f,
                            onFinishAudio
                        )
                    } else {
                        // mSpeed 0 gives 0.75 + 0 = 0.75 and mSpeed 1 gives 0.75 + 0.25 = 1.0.
                        AppHelper.playAudioSlow(
                            context,
                            urlData,
                            (0.75f + mSpeed * 0.25f),
                            onFinishAudio
                        )
                    }
                }
            }
        }

        binding.btnSpeed.setOnClickListener {
            setSpeedSlow(isSpeedSlow + 1)
        }
    }

    // String id of the question; View already owns getId()/setId(Int)
    var id_2: String
        get() {
            return id
        }
        /**
         * Java callers see this setter as setId(String), an overload next to View.setId(int).
         */
        @JvmName("setId")
        set(value) {
            id = value
        }

    private fun setItemSelected(selected: Int) {
        itemSelected = selected
        // In night mode, no selection uses colorGray_2 and day mode uses colorGray; any selection
        // uses colorPrimary.
        binding.btnCheck.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                when {
                    preferenceHelper.isNightMode -> {
                        if (itemSelected == 0) R.color.colorGray_2 else R.color.colorPrimary
                    }
                    else -> {
                        if (itemSelected == 0) R.color.colorGray else R.color.colorPrimary
                    }
                }
            )
        )
    }

    private fun setupUI(obj: Content) {
        // Missing lists become empty. The option count drives the loop, and shorter pinyin or
        // audio lists are padded with "".
        val options = obj.answer ?: arrayListOf()
        val numOpt = options.size

        val pinyins = obj.pinyinAnswer ?: arrayListOf()
        val numPinyin = pinyins.size

        val audios = obj.audioAnswer ?: arrayListOf()
        val numAudio = audios.size

        // The first correctAnswer entry is a 1-based option number, so ["2"] marks options[1] as
        // correct. The default "0" matches no option.
        val correctStr = obj.correctAnswer.let { if (it != null && it.isNotEmpty()) it[0] else "0" }

        val data = arrayListOf<WordAnswerObject>()

        for (i in 0 until numOpt) {
            data.add(
                WordAnswerObject(
                    options[i],
                    if (numPinyin > i) pinyins[i] else "",
                    if (numAudio > i) audios[i] else "",
                    correctStr == "${i+1}"
                )
            )
        }
        // Correctness is fixed on each WordAnswerObject before shuffling, so it follows the option
        // to its new row.
        data.shuffle()

        // Only the first question creates the adapter and wires the RecyclerView. Later questions
        // reuse it through setNewData with the current itemSelected.
        if (adapter == null) {
            adapter = HanziAnswerAdapter(
                itemSelected,
                itemClickListener,
                preferenceHelper
            )

            adapter?.submitList(data)

            binding.rvAnswer.let {
                it.setHasFixedSize(true)
                it.isNestedScrollingEnabled = false
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = adapter
            }

        } else {
            adapter?.setNewData(
                data,
                itemSelected,
                itemClickListener
            )
        }
    }

    /**
     * Each call shows frame index mod 10 and schedules the next frame 100 ms later on the main
     * looper, so index 13 shows ic_wave_*_3.
     */
    private fun setSpeakerAnimate(index: Int) {
        speakerAnimate = index

        // Setting -1 resets both waves to frame 0, and the check in any pending post ends the
        // loop.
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
            if (speakerAnimate != -1) {
                setSpeakerAnimate(speakerAnimate + 1)
            }
        }, 100)
    }

    private fun setSpeedSlow(isSpeed: Int) {
        isSpeedSlow = isSpeed

        // Exactly one of the three buttons is visible: mod 0 shows slow, 1 shows normal and 2
        // shows fast.
        binding.btnSlow.visibility = if ((isSpeedSlow % 3) == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.btnNormal.visibility = if ((isSpeedSlow % 3) == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.btnFast.visibility = if ((isSpeedSlow % 3) == 2) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Every speed change restarts the audio at the new rate, and the wave starts if it is
        // idle.
        if (audioUrl.isNotEmpty() && context != null) {
            val urlData =
                AppHelper.convertUrlData(context, id, audioUrl)

            if (urlData.isNotEmpty()) {
                if (speakerAnimate == -1) {
                    setSpeakerAnimate(0)
                }

                val mSpeed = isSpeedSlow % 3
                if (mSpeed == 2) {
                    AppHelper.playAudioSlow(
                        context,
                        urlData,
                        1.2f,
                        onFinishAudio
                    )
                } else {
                    AppHelper.playAudioSlow(
                        context,
                        urlData,
                        (0.75f + mSpeed * 0.25f),
                        onFinishAudio
                    )
                }
            }
        }
    }

    private fun setPlayedAudioFirst(isPlayed: Boolean) {
        isPlayedAudioFirst = isPlayed
        // Passing false only stores the flag; it does not hide the speed button again.
        if (!isPlayedAudioFirst) return

        WidgetHelper.toVisible(binding.btnSpeed)
        WidgetHelper.toGone(binding.tvTapListen)
    }

    fun updateShows() {
        // Rebinds every row so the adapter can pick up changed display settings.
        adapter?.notifyDataSetChanged()
    }

    fun updateFontSize() {
        // Font changes are applied the same way, by rebinding all rows.
        adapter?.notifyDataSetChanged()
    }

    fun updateAudioSpeed() {
        // Re-reads the saved speed; this also replays the audio when audioUrl is set.
        setSpeedSlow(preferenceHelper.getAudioChange())
    }
}
