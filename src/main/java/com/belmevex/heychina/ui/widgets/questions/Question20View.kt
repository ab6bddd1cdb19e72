/*
 * Shows one question as up to four shuffled image answers, a check button and a speaker that plays
 * audio for the question. Binding a question through questionObject fills the answer slots and
 * chooses the audio. It then starts playback through AppHelper.playAudioSlow at the speed held in
 * isSpeedSlow. A tap on an item reaches itemSelectListener, which swaps the selected slot and
 * stores that item's isCorrect flag. The check button parses the explanation text and passes the
 * stored result to questionListener. onFinishAudio stops the wave animation and, after the first
 * playback, reveals the speed button.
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
import com.belmevex.heychina.databinding.ViewQuestion20Binding
import com.belmevex.heychina.ui.widgets.questions.items.Question23ItemView
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import java.util.Collections

class Question20View(context: Context) : ConstraintLayout(context) {
    /**
     * Inflated and attached to this layout, so every child view is reached through this binding.
     */
    private val binding: ViewQuestion20Binding =
        ViewQuestion20Binding.inflate(LayoutInflater.from(context), this, true)

    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }

    /**
     * Writing a slot number from 1 to 4 clears that item's selected state; 0 or any other value is
     * only stored.
     */
    var itemUnSelected: Int = 0
        set(value) {
            field = value
            when (value) {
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
            }
        }

    /**
     * Holds the 1-based slot of the chosen item; 0 means nothing is chosen, and assigning 0 leaves
     * every item untouched.
     */
    var itemSelected: Int = 0
        set(value) {
            field = value
            when (value) {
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
            }

            // Reads the value just stored: gray (colorGray_2 in night mode) while nothing is
            // chosen, colorPrimary once a slot is chosen.
            binding.btnCheck.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (preferenceHelper.isNightMode()) {
                        if (itemSelected == 0) R.color.colorGray_2 else R.color.colorPrimary
                    } else if (itemSelected == 0) R.color.colorGray else R.color.colorPrimary
                )
            )
        }

    /**
     * Copied from the item most recently chosen through itemSelectListener, and reported by the
     * check button.
     */
    var isCorrect: Boolean = false

    /**
     * Assigning null only stores it; a non-null question fills the slots, picks the audio and
     * starts playback.
     */
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value

            value ?: return

            // Visibility is recomputed only when the answer count differs from totalItem; for
            // example, two images with totalItem at 4 call setTotalItem(2).
            var imageAnswer = (value.imageAnswer ?: arrayListOf()).also {
                (if (it.size != totalItem) it.size else null)?.let { passages ->
                    setTotalItem(passages)
                }
            }

            // Uses the first correct-answer entry, or "0" when it is null or empty; "0" matches no
            // slot because positions are compared from "1".
            val answer = value.correctAnswer?.let {
                if (it.isNotEmpty()) it.get(0) else "0"
            } ?: "0"
            val items = arrayListOf<Question23ItemView.Question23ItemObject>()
            // At most four images are used. Each object records whether its original 1-based
            // position equals answer, so answer "3" marks the third image correct, and the flag
            // stays with the object through the shuffle.
            for (i in 0 until 4) {
                if (imageAnswer.size > i) {
                    items.add(
                        Question23ItemView.Question23ItemObject(
                            id,
                            if (imageAnswer.size > i) "${imageAnswer.get(i).let { item -> item }}" else "",
                            answer == "${i + 1}"
                        )
                    )

                }
            }

            // After shuffling, objects fill the slots in order, and itemPos is the displayed slot
            // that comes back as itemSelect. An empty list fills no slot.
            Collections.shuffle(items)
            when (items.size) {
                1 -> {
                    binding.item1.apply {
                        itemObject = items.get(0)
                        itemPos = 1
                        itemSelectListener = this@Question20View.itemSelectListener
                    }
                }

                2 -> {
                    binding.item1.apply {
                        itemObject = items.get(0)
                        itemPos = 1
                        itemSelectListener = this@Question20View.itemSelectListener
                    }
                    binding.item2.apply {
                        itemObject = items.get(1)
                        itemPos = 2
                        itemSelectListener = this@Question20View.itemSelectListener
                    }
                }

                3 -> {
                    binding.item1.apply {
                        itemObject = items.get(0)
                        itemPos = 1
                        itemSelectListener = this@Question20View.itemSelectListener
                    }
                    binding.item2.apply {
                        itemObject = items.get(1)
                        itemPos = 2
                        itemSelectListener = this@Question20View.itemSelectListener
                    }
                    binding.item3.apply {
                        itemObject = items.get(2)
                        itemPos = 3
                        itemSelectListener = this@Question20View.itemSelectListener
                    }
                }

                4 -> {
                    binding.item1.apply {
                        itemObject = items.get(0)
                        itemPos = 1
                        itemSelectListener = this@Question20View.itemSelectListener
                    }
                    binding.item2.apply {
                        itemObject = items.get(1)
                        itemPos = 2
                        itemSelectListener = this@Question20View.itemSelectListener
                    }
                    binding.item3.apply {
                        itemObject = items.get(2)
                        itemPos = 3
                        itemSelectListener = this@Question20View.itemSelectListener
                    }
                    binding.item4.apply {
                        itemObject = items.get(3)
                        itemPos = 4
                        itemSelectListener = this@Question20View.itemSelectListener
                    }
                }
            }

            // Explanation audio wins, with question audio as the fallback. When audioExplain is
            // null, urlAudioExplain keeps whatever value it already had.
            value.audioExplain?.let { audio ->
                urlAudioExplain = if (audio.isNotEmpty()) audio else ""
            }
            if (urlAudioExplain.isEmpty()) {
                value.audioQuestion?.let { audio ->
                    urlAudioExplain = if (audio.isNotEmpty()) audio else ""
                }
            }

            // This assignment runs the isSpeedSlow setter, which updates the speed buttons and
            // plays the current audio at that rate.
            isSpeedSlow = preferenceHelper.getAudioChange()

            if (urlAudioExplain.isNotEmpty() && context != null) {
                val file = AppHelper.convertUrlData(
                    context,
                    id,
                    urlAudioExplain
                )

                // An empty result from convertUrlData plays nothing. The animation is started only
                // when idle, so only one frame loop ever runs.
                if (file.isNotEmpty()) {
                    if (speakerAnimate == -1) {
                        speakerAnimate = 0
                    }
                    // Maps the speed to a rate: remainder 0 gives 0.75, 1 gives 1.0, and 2 takes
                    // the else branch at 1.2.
                    if (isSpeedSlow % 3 != 2) {
                        AppHelper.playAudioSlow(
                            context,
                            file,
                            0.75.toFloat() + (isSpeedSlow % 3 * 0.25).toFloat(),
                            onFinishAudio
                        )
                    } else {
                        AppHelper.playAudioSlow(
                            context,
                            file,
                            1.2.toFloat(),
                            onFinishAudio
                        )
                    }
                }
            }
        }


    /**
     * Receives the result and the parsed explanation parts when the check button is pressed.
     */
    var questionListener: QuestionListener? = null

    /**
     * Passed into every item object and into each convertUrlData call.
     */
    var id = ""

    /**
     * Empty means no audio, so the speaker tap and the speed change play nothing.
     */
    private var urlAudioExplain = ""

    /**
     * Last count given to setTotalItem; it starts at 4, the number of slots.
     */
    private var totalItem = 4

    /**
     * Given to every playAudioSlow call; it stops the wave loop and, the first time, reveals the
     * speed button.
     */
    private val onFinishAudio = object : VoidCallback {
        override fun execute() {
            speakerAnimate = -1
            if (!isPlayedAudioFirst) {
                isPlayedAudioFirst = true
            }
        }
    }


    /**
     * -1 means idle and shows frame 0. Any other value is a running counter whose frame is value %
     * 10, so 23 loads ic_wave_left_3 and ic_wave_right_3. Each such assignment posts the next
     * increment after 100 ms, and the posted block checks for -1 so the loop ends once
     * onFinishAudio runs.
     */
    private var speakerAnimate = -1
        set(value) {
            field = value
            if (value == -1) {
                binding.ivWaveLeft.setImageResource(R.drawable.ic_wave_left_0)
                binding.ivWaveRight.setImageResource(R.drawable.ic_wave_right_0)
            } else {
                val resLeftId = context.resources.getIdentifier(
                    "ic_wave_left_" + value % 10,
                    "drawable",
                    context.packageName
                )
                binding.ivWaveLeft.setImageResource(resLeftId)
                val resRightId = context.resources.getIdentifier(
                    "ic_wave_right_" + value % 10,
                    "drawable",
                    context.packageName
                )
                binding.ivWaveRight.setImageResource(resRightId)
                Handler(Looper.getMainLooper()).postDelayed({
                    if (speakerAnimate != -1) {
                        speakerAnimate = speakerAnimate + 1
                    }
                }, 100)
            }
        }

    /**
     * value % 3 picks slow, normal or fast; it starts at 1, which is normal. Each assignment shows
     * only the matching speed button and replays the bound audio at the new rate.
     */
    private var isSpeedSlow = 1
        set(value) {
            field = value

            binding.btnSlow.visibility = if (value % 3 == 0) View.VISIBLE else View.GONE
            binding.btnNormal.visibility = if (value % 3 == 1) View.VISIBLE else View.GONE
            binding.btnFast.visibility = if (value % 3 == 2) View.VISIBLE else View.GONE

            if (urlAudioExplain.isNotEmpty()) {
                val file = AppHelper.convertUrlData(
                    context,
                    id,
                    urlAudioExplain
                )

                if (file.isNotEmpty()) {
                    if (speakerAnimate == -1) {
                        speakerAnimate = 0
                    }
                    if (value % 3 != 2) {
                        AppHelper.playAudioSlow(
                            context,
                            file,
                            0.75.toFloat() + (value % 3 * 0.25).toFloat(),
                            onFinishAudio
                        )
                    } else {
                        AppHelper.playAudioSlow(
                            context,
                            file,
                            1.2.toFloat(),
                            onFinishAudio
                        )
                    }
                }
            }
        }

    /**
     * For a count of 2, item1 and item2 show, item3 becomes INVISIBLE and keeps its space, and
     * item4 is GONE. For a count of 1, item2 is GONE and item3 is INVISIBLE.
     */
    private fun setTotalItem(value: Int) {
        totalItem = value

        binding.item1.visibility = if (value < 1) View.INVISIBLE else View.VISIBLE
        binding.item2.visibility = if (value > 1) View.VISIBLE else View.GONE
        binding.item3.visibility = if (value >= 3) View.VISIBLE else View.INVISIBLE
        binding.item4.visibility = if (value > 3) View.VISIBLE else View.GONE
    }

    /**
     * Assigning false changes no view. Assigning true shows btnSpeed and hides tvTapListen, and
     * nothing here reverses that.
     */
    private var isPlayedAudioFirst = false
        set(value) {
            field = value
            if (!value) return
            WidgetHelper.toVisible(binding.btnSpeed)
            WidgetHelper.toGone(binding.tvTapListen)
        }

    /**
     * The title follows the stored preference at creation; updateShowTitleQuestion reapplies it
     * later.
     */
    init {
        binding.tvTitle.visibility =
            if (preferenceHelper.isShowTitleQuestion()) View.VISIBLE else View.GONE

        // Taps are ignored until an item is chosen. The result is sent only after scaleAnimation
        // finishes and calls back.
        binding.btnCheck.setOnClickListener { view ->
            if (itemSelected == 0) return@setOnClickListener
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    var explain = ""
                    var translate = ""
                    var textSpeak = ""

                    // Only the first {{...}} and first ((...)) segments are taken out. For
                    // example, "Good {{Hao}} ((hao))" gives translate "Hao", textSpeak "hao" and
                    // explain "Good  " with both spaces left.
                    questionObject?.let { question ->
                        question.explain?.let { cmt ->
                            if (cmt.isNotEmpty()) {
                                explain = cmt
                                if (explain.contains("{{") && explain.contains("}}")) {
                                    val str = explain.substring(
                                        explain.indexOf("{{"),
                                        explain.indexOf("}}") + 2
                                    )
                                    translate = str.replace("{{", "").replace("}}", "")
                                    explain = explain.replace(str, "")
                                }
                                if (explain.contains("((") && explain.contains("))")) {
                                    val str = explain.substring(
                                        explain.indexOf("(("),
                                        explain.indexOf("))") + 2
                                    )
                                    textSpeak = str.replace("((", "").replace("))", "")
                                    explain = explain.replace(str, "")
                                }
                            }
                        }
                    }

                    // Sends true if no item is chosen by the time the animation ends; otherwise it
                    // sends the stored isCorrect.
                    questionListener?.check(
                        if (itemSelected == 0) true else isCorrect,
                        translate,
                        textSpeak,
                        explain,
                        urlAudioExplain,
                        false
                    )
                }

            }, 0.96f)
        }

        // Replays the bound audio at the current speed without changing it.
        binding.layoutSpeaker.setOnClickListener {
            if (urlAudioExplain.length > 0) {
                val file = AppHelper.convertUrlData(
                    context,
                    id,
                    urlAudioExplain
                )

                if (file.length > 0) {
                    if (speakerAnimate == -1) {
                        speakerAnimate = 0
                    }
                    if (isSpeedSlow % 3 != 2) {
                        AppHelper.playAudioSlow(
                            context,
                            file,
                            0.75.toFloat() + (isSpeedSlow % 3 * 0.25).toFloat(),
                            onFinishAudio
                        )
                    } else {
                        AppHelper.playAudioSlow(
                            context,
                            file,
                            1.2.toFloat(),
                            onFinishAudio
                        )
                    }
                }
            }
        }

        // Each tap advances the cycle from normal to fast to slow and back, since 1, 2 and 3 give
        // remainders 1, 2 and 0. The new value is not written back to preferences here.
        binding.btnSpeed.setOnClickListener {
            isSpeedSlow = isSpeedSlow + 1
        }
    }

    /**
     * Taps on the already chosen slot, or with slot 0, are ignored. The previous slot is cleared
     * before the new one is stored, because assigning itemSelected overwrites the old number.
     */
    private val itemSelectListener = object : Question23ItemView.ItemSelectListener {
        override fun execute(itemSelect: Int, isCorrect: Boolean) {
            if (itemSelected != itemSelect && itemSelect != 0) {
                itemUnSelected = itemSelected
                itemSelected = itemSelect
                this@Question20View.isCorrect = isCorrect
            }
        }
    }

    /**
     * Re-reads the title preference, for use after it changes elsewhere.
     */
    fun updateShowTitleQuestion() {
        binding.tvTitle.visibility =
            if (preferenceHelper.isShowTitleQuestion()) View.VISIBLE else View.GONE
    }

    /**
     * Reloads the stored speed; through the setter this also replays any bound audio at that rate.
     */
    fun updateAudioSpeed() {
        isSpeedSlow = preferenceHelper.getAudioChange()
    }
}
