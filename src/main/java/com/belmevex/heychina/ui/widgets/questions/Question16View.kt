/*
 * Renders a speaking exercise: it shows a question in hanzi, pinyin and meaning, plays its audio,
 * and lets the learner record an answer with the platform speech recognizer only after that audio
 * has finished once. Assigning questionObject drives setup: it picks the audio, applies the saved
 * speed, starts playback and builds tappable grammar spans. Recognition results are stored in
 * listResultRecognizer and scored against the question by recognizerResult or buildUi, which set
 * isCorrect and tint the card green or red. The check button then reports isCorrect and the
 * question parts to questionListener. The host sets id before questionObject and forwards onPause
 * and onResume.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.text.HtmlCompat
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion16Binding
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.MiniHanziHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import io.github.muddz.styleabletoast.StyleableToast
import java.util.Locale

/**
 * Inflates its own layout, so the host creates it in code with the view model that the grammar
 * dialog needs.
 */
class Question16View(context: Context, private val viewModel: LocalDbViewModel) :
    ConstraintLayout(context) {

    private val binding: ViewQuestion16Binding =
        ViewQuestion16Binding.inflate(LayoutInflater.from(context), this, true)
    private val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(context)
    }
    /**
     * Receives skip() and check() calls; while it is null, the skip and check buttons do nothing
     * beyond their animation.
     */
    var questionListener: QuestionListener? = null
    /**
     * Set by onPause and cleared by onResume; it stops recognizer callbacks from scoring, hiding
     * the result area or playing the ding sound while the host is paused.
     */
    private var isOnPause: Boolean = false
    /**
     * Passed to AppHelper.convertUrlData together with audioUrl, so it must be assigned before
     * questionObject, whose setter plays audio at once.
     */
    var id: String = ""
    private var audioUrl: String = ""
    /**
     * Is true between the start of listening and a result, an error, a tap on the recording
     * overlay or onPause; while it is true, the audio and speed buttons are ignored.
     */
    private var isRecording = false
    private var isCorrect = false
    /**
     * Guards against a second skip() while the press animation runs; nothing resets it, so one
     * view reports at most one skip.
     */
    private var isSkipped = false
    /**
     * Gates the record button and is set once by onFinishAudio, so the learner must hear the audio
     * through once before speaking.
     */
    private var isPlayedAudioFirst = false
    /**
     * Turns on only; setupQuestion sets it when the question has grammar points or words, and that
     * enables link clicks on the hanzi text.
     */
    private var isGrammar = false
    private var recognizerIntent: Intent? = null
    private var speechRecognizer: SpeechRecognizer? = null

    /**
     * Runs when a span in the hanzi line is tapped, with the tapped substring. If any grammar
     * point's value contains it, the dialog lists every grammar point, not only the match.
     * Otherwise, it falls back to the word list.
     */
    private val grammarTextClickListener: (CharSequence) -> Unit =
        { string ->
            val listGrammar = questionObject?.grammar
            if (!listGrammar.isNullOrEmpty() && listGrammar.any {
                    it.value?.contains(string) == true
                }) {
                val title: StringBuilder = StringBuilder()
                val content: StringBuilder = StringBuilder()
                // The dialog shows the explanation of the first grammar point only, even when
                // several points are listed.
                val explainGrammar = listGrammar[0].explainGrammar ?: ""

                // Joins values and grammar texts line by line with no trailing newline; for
                // example, two points give "v1\nv2" and "g1\ng2".
                listGrammar.forEachIndexed { index, grammarPoint ->
                    title.append(grammarPoint.value).append(
                        if (index != listGrammar.size - 1) {
                            "\n"
                        } else ""
                    )
                    content.append(grammarPoint.grammar).append(
                        if (index != listGrammar.size - 1) {
                            "\n"
                        } else ""
                    )
                }

                AppHelper.showDialogGrammar(
                    AppHelper.getActivity(context),
                    title.toString(), content.toString(), explainGrammar,
                    preferenceHelper, viewModel
                )
            } else if (questionObject?.word?.isNotEmpty() == true) {
                // Each word contributes three lines (word, pinyin, meaning), and the whole block
                // goes into the dialog title with empty content.
                val stringBuilder = StringBuilder()
                questionObject?.word?.let {
                    it.forEachIndexed { index, word ->
                        stringBuilder.append(word.word).append("\n")
                            .append(word.pinyin).append("\n")
                            .append(word.mean).append(
                                if (index == it.size - 1) "" else "\n"
                            )
                    }
                }
                AppHelper.showDialogGrammar(
                    AppHelper.getActivity(context),
                    stringBuilder.toString(), "", "",
                    preferenceHelper, viewModel
                )
            }
        }

    /**
     * Called by AppHelper.playAudioSlow when playback ends; it stops the wave animation and, the
     * first time only, unlocks the record, skip and speed controls.
     */
    private val onFinishAudio = object : VoidCallback {
        override fun execute() {
            speakerAnimate = -1
            if (!isPlayedAudioFirst) {
                setPlayedAudioFirst(true)
            }
        }
    }

    init {
        // Font sizes grow by 2 sp per step of the saved setting; for example, fontSizeChange 2
        // gives hanzi 21, pinyin 17, meaning and result 20. updateFontSize repeats this.
        binding.tvHanzi.textSize = 17 + (preferenceHelper.fontSizeChange * 2).toFloat()
        binding.tvPinyin.textSize = 13 + (preferenceHelper.fontSizeChange * 2).toFloat()
        binding.tvMean.textSize = 16 + (preferenceHelper.fontSizeChange * 2).toFloat()
        binding.tvResult.textSize = 16 + (preferenceHelper.fontSizeChange * 2).toFloat()

        binding.btnSkip.text =
            HtmlCompat.fromHtml(
                "<u>${context.getString(R.string.skip)}</u>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        // The speaker button starts grey and only turns the primary colour in setPlayedAudioFirst,
        // once the audio has been heard.
        binding.btnSpeaker.background = DrawableHelper.oval(
            context,
            if (preferenceHelper.isNightMode) R.color.colorGray_2 else R.color.colorGray
        )

        // Skip stays hidden until the first playback ends, or until onResume finds no results yet.
        WidgetHelper.toGone(binding.btnSkip)
        binding.btnSkip.setOnClickListener {
            if (isSkipped) {
                return@setOnClickListener
            }
            isSkipped = true
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    questionListener?.skip()
                }
            }, 0.96f)
        }
        binding.btnCheck.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Cuts the tag-stripped question before the first "[" so only the hanzi part
                    // is reported; for example, "你好[nǐ hǎo]" gives "你好". Without a bracket, the
                    // whole stripped text is kept.
                    val startIndex =
                        questionObject?.textQuestion?.trim()?.replace("<.*?>".toRegex(), "")
                            ?.indexOf("[")
                            ?: questionObject?.textQuestion!!.length
                    val isFind = questionObject?.textQuestion?.contains("[") ?: false
                    val question = questionObject?.textQuestion?.trim()?.replace("<.*?>".toRegex(), "")
                        ?.let { if (isFind) it.substring(0, startIndex) else it } ?: ""
                    val pinyin = questionObject?.pinyinQuestion?.trim()?.replace("<.*?>".toRegex(), "") ?: ""
                    val mean = questionObject?.meanQuestion?.trim() ?: ""
                    // Reports the last scoring outcome; before any recognition, isCorrect is still
                    // false.
                    questionListener?.check(isCorrect, question, pinyin, mean, audioUrl, false)
                }
            }, 0.96f)
        }

        // Replays the question audio at the current speed, restarting the wave animation only when
        // it is idle so frames keep advancing from where they are.
        binding.layoutSpeaker.setOnClickListener {
            if (isRecording) {
                return@setOnClickListener
            }

            if (audioUrl.isNotEmpty()) {
                (AppHelper.convertUrlData(context, id, audioUrl)).let { data ->
                    if (data.isNotEmpty()) {
                        if (speakerAnimate == -1) {
                            speakerAnimate = 0
                        }
                        // The speed index cycles through three values: 0 plays at 0.75, 1 at 1.0
                        // and 2 at 1.2; for example, isSpeedSlow 4 gives 4 % 3 = 1, normal speed.
                        if ((isSpeedSlow % 3) != 2) {
                            AppHelper.playAudioSlow(
                                context,
                                data,
                                0.75f + 0.25f * (isSpeedSlow % 3),
                                onFinishAudio
                            )
                        } else {
                            AppHelper.playAudioSlow(context, data, 1.2f, onFinishAudio)
                        }
                    }
                }
            }
        }
        // Only increments the counter; the isSpeedSlow setter then switches the visible speed
        // button and replays the audio.
        binding.btnSpeed.setOnClickListener {
            if (isRecording) {
                return@setOnClickListener
            }
            isSpeedSlow++
        }
        // Runs only after the first playback has finished. The checks then go in order: recording
        // not already running, recognizer support flag set, microphone permission, then network. A
        // failed permission check asks for it and leaves this tap unused.
        binding.btnSpeaker.setOnClickListener { view ->
            if (!isPlayedAudioFirst) {
                return@setOnClickListener
            }

            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    if (isRecording) {
                        return
                    }

                    if (preferenceHelper.isSupportRecognizer) {
                        if (checkPermission()) {
                            if (NetworkHelper.isInternetConnected(context)) {
                                if (speechRecognizer != null) {
                                    // Recording mode is entered before startListening so that the
                                    // overlay and cleared result list are in place when callbacks
                                    // arrive.
                                    setRecording(true)
                                    try {
                                        speechRecognizer!!.startListening(recognizerIntent)
                                    } catch (_: Exception) {

                                    }
                                }
                            } else {
                                StyleableToast.makeText(
                                    context,
                                    context.getString(R.string.no_internet),
                                    Toast.LENGTH_SHORT,
                                    R.style.toast_internet
                                ).show()
                            }
                        }
                    } else {
                        StyleableToast.makeText(
                            context,
                            context.getString(R.string.device_not_support),
                            Toast.LENGTH_SHORT,
                            R.style.toast_record
                        ).show()
                    }
                }
            }, 0.96f)
        }
        // Stops listening on request; the recognizer then delivers onResults or onError, which run
        // the scoring.
        binding.viewRecording.setOnClickListener {
            if (!isRecording) {
                return@setOnClickListener
            }
            setRecording(false)
            speechRecognizer?.stopListening()
        }

        // Builds the recognizer only when the saved preference reports support; otherwise
        // speechRecognizer stays null and the record button shows the unsupported toast.
        if (preferenceHelper.isSupportRecognizer) {
            setupRecognizerIntent()
            initSpeechRecognizer()
        }
    }

    /**
     * Setting a non-null question starts playback and renders the text; setting null only clears
     * the field and leaves the current display as it is.
     */
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(questionObject) {
            field = questionObject
            if (questionObject == null) return
            // Explanation audio takes priority; the question audio is used only when audioUrl is
            // still empty.
            questionObject.audioExplain?.let {
                audioUrl = it
            }
            if (audioUrl.isEmpty()) {
                questionObject.audioQuestion?.let {
                    audioUrl = it
                }
            }
            // Assigning through the isSpeedSlow setter also updates the speed buttons and starts
            // playback, before the explicit playback below.
            isSpeedSlow = preferenceHelper.audioChange
            if (audioUrl.isNotEmpty()) {
                (AppHelper.convertUrlData(context, id, audioUrl)).let { data ->
                    if (data.isNotEmpty()) {
                        if (speakerAnimate == -1) {
                            speakerAnimate = 0
                        }
                        if ((isSpeedSlow % 3) != 2) {
                            AppHelper.playAudioSlow(
                                context,
                                data,
                                0.75f + 0.25f * (isSpeedSlow % 3),
                                onFinishAudio
                            )
                        } else {
                            AppHelper.playAudioSlow(context, data, 1.2f, onFinishAudio)
                        }
                    }
                }
            }
            setupQuestion(
                questionObject.textQuestion ?: "",
                questionObject.pinyinQuestion ?: "",
                questionObject.meanQuestion ?: ""
            )
        }

    /**
     * Removes the <p>…</p> markers from the input and makes each marked range tappable and
     * coloured by its position in the list. With null input, or with no callback, the result is an
     * empty or inert span set.
     */
    private fun convertToFormatGrammar(
        input: String?,
        onClickTextListener: ((CharSequence) -> Unit)? = null
    ): SpannableString {
        var spannableString = SpannableString("")
        input?.let {
            val formatData =
                AppHelper.getListPositionTagAngRemoveTag(input, "<p>", "</p>")
            // The first of the pair is the text with tags removed, and the second lists start and
            // end offsets into that text.
            spannableString = SpannableString(formatData.first)

            formatData.second.forEachIndexed { index, position ->
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Clears the selection that LinkMovementMethod leaves after a tap, then
                        // passes the tapped range's text, read back from the widget, to the
                        // listener.
                        val string: CharSequence =
                            (if (widget is TextView) widget.text else "").apply {
                                Selection.setSelection(this as Spannable, 0)
                                widget.invalidate()
                            }
                        onClickTextListener?.invoke(
                            string.subSequence(position.first, position.second).toString()
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Draws the span in the link colour without the default underline styling
                        // that ClickableSpan would otherwise apply.
                        ds.color = ds.linkColor
                    }
                }

                // The colour is chosen by range index, so the first, second and later marked
                // ranges get different colours.
                AppHelper.getResColorByIndexP(context, index).let {
                    spannableString.setSpan(
                        clickableSpan,
                        position.first,
                        position.second,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        ForegroundColorSpan(it),
                        position.first,
                        position.second,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return spannableString
    }

    /**
     * Shared by the questionObject setter and updateShows; it re-reads the hanzi and pinyin
     * visibility preferences each time it is called.
     */
    private fun setupQuestion(hanzi: String, pinyin: String, mean: String) {
        val show1 = preferenceHelper.isShowHanzi
        val show2 = preferenceHelper.isShowPinyin
        if (questionObject?.grammar.isNullOrEmpty()) {
            questionObject?.word?.let {
                if (it.isNotEmpty()) {
                    isGrammar = true
                }
            }
        } else {
            isGrammar = true
        }

        binding.tvHanzi.setText(
            convertToFormatGrammar(
                hanzi,
                grammarTextClickListener
            )
        )
        // Pinyin gets coloured spans but no click listener, so tapping it does nothing.
        binding.tvPinyin.setText(convertToFormatGrammar(pinyin))
        binding.tvMean.text = mean

        if (isGrammar) {
            binding.tvHanzi.movementMethod =
                LinkMovementMethod.getInstance()
        }

        // When there is neither meaning nor pinyin, both lines are hidden. Otherwise, pinyin shows
        // only when hanzi and pinyin display are both enabled.
        if (mean.isEmpty() && pinyin.isEmpty()) {
            WidgetHelper.toGone(binding.tvPinyin)
            WidgetHelper.toGone(binding.tvMean)
        } else {
            if (show1 && show2) {
                WidgetHelper.toVisible(binding.tvPinyin)
            } else {
                WidgetHelper.toGone(binding.tvPinyin)
            }
        }
    }

    /**
     * -1 means idle; any other value is a frame counter whose value % 10 picks ic_wave_left_N and
     * ic_wave_right_N, for example 13 shows frame 3.
     */
    private var speakerAnimate = -1
        set(value) {
            field = value
            if (value == -1) {
                binding.ivWaveLeft.setImageResource(R.drawable.ic_wave_left_0)
                binding.ivWaveRight.setImageResource(R.drawable.ic_wave_right_0)
            } else {
                binding.ivWaveLeft.setImageResource(context.resources.getIdentifier("ic_wave_left_${value % 10}",
                    "drawable",
                    context.packageName))
                binding.ivWaveRight.setImageResource(context.resources.getIdentifier("ic_wave_right_${value % 10}",
                    "drawable",
                    context.packageName))
                // Advances one frame every 100 ms through the setter itself, forming a loop that
                // onFinishAudio ends by setting -1.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (speakerAnimate != -1) {
                        speakerAnimate++
                    }
                }, 100)
            }
        }

    /**
     * Holds a counter whose value modulo 3 selects slow, normal or fast. Its setter swaps the
     * visible speed button and replays the audio at the new rate. Starts at 1, meaning normal.
     */
    private var isSpeedSlow: Int = 1
        set(value) {
            field = value
            when (value % 3) {
                0 -> {
                    binding.btnSlow.visibility = View.VISIBLE
                    binding.btnNormal.visibility = View.GONE
                    binding.btnFast.visibility = View.GONE
                }

                1 -> {
                    binding.btnSlow.visibility = View.GONE
                    binding.btnNormal.visibility = View.VISIBLE
                    binding.btnFast.visibility = View.GONE
                }

                2 -> {
                    binding.btnSlow.visibility = View.GONE
                    binding.btnNormal.visibility = View.GONE
                    binding.btnFast.visibility = View.VISIBLE
                }

                else -> {
                    binding.btnSlow.visibility = View.GONE
                    binding.btnNormal.visibility = View.GONE
                    binding.btnFast.visibility = View.GONE
                }
            }
            if (audioUrl.isNotEmpty()) {
                (AppHelper.convertUrlData(context, id, audioUrl)).let { data ->
                    if (data.isNotEmpty()) {
                        if (speakerAnimate == -1) {
                            speakerAnimate = 0
                        }
                        if ((isSpeedSlow % 3) != 2) {
                            AppHelper.playAudioSlow(
                                context,
                                data,
                                0.75f + 0.25f * (isSpeedSlow % 3),
                                onFinishAudio
                            )
                        } else {
                            AppHelper.playAudioSlow(context, data, 1.2f, onFinishAudio)
                        }
                    }
                }
            }
        }

    /**
     * Passing false only records the flag; passing true also enables the record button styling,
     * shows skip and speed, and hides the "tap to listen" hint.
     */
    private fun setPlayedAudioFirst(playedAudioFirst: Boolean) {
        isPlayedAudioFirst = playedAudioFirst
        if (!isPlayedAudioFirst) {
            return
        }
        binding.btnSpeaker.background = DrawableHelper.oval(context, R.color.colorPrimary)
        WidgetHelper.toVisible(binding.btnSkip)
        WidgetHelper.toVisible(binding.btnSpeed)
        WidgetHelper.toGone(binding.tvTapListen)
    }

    /**
     * Re-renders the current question after the hanzi or pinyin display preference changes.
     */
    fun updateShows() {
        questionObject?.let {
            setupQuestion(
                it.textQuestion ?: "",
                it.pinyinQuestion ?: "",
                it.meanQuestion ?: ""
            )
        }
    }

    fun updateFontSize() {
        binding.tvHanzi.textSize = 17 + (preferenceHelper.fontSizeChange * 2).toFloat()
        binding.tvPinyin.textSize = 13 + (preferenceHelper.fontSizeChange * 2).toFloat()
        binding.tvMean.textSize = 16 + (preferenceHelper.fontSizeChange * 2).toFloat()
        binding.tvResult.textSize = 16 + (preferenceHelper.fontSizeChange * 2).toFloat()
    }

    /**
     * Holds the recognizer's candidate transcripts for the current attempt. It is cleared when
     * recording starts, and buildUi replaces it with number-converted text.
     */
    private var listResultRecognizer: MutableList<String> = arrayListOf()

    /**
     * Requests Chinese (zh_CN) free-form recognition with up to 10 candidates. The recognizer
     * created here is replaced by initSpeechRecognizer whenever recognition is available.
     */
    private fun setupRecognizerIntent() {
        recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        recognizerIntent?.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE,
            Locale.CHINA.toString()
        )
        recognizerIntent?.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        recognizerIntent?.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10)
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
    }

    /**
     * Called at start-up and on each onResume, so each resume destroys the old recognizer and
     * creates a new one with a fresh listener.
     */
    private fun initSpeechRecognizer() {
        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            speechRecognizer?.destroy()
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
            speechRecognizer!!.setRecognitionListener(object : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle) {
                }

                override fun onBeginningOfSpeech() {

                }

                override fun onRmsChanged(rmsdB: Float) {

                }

                override fun onBufferReceived(buffer: ByteArray) {

                }

                override fun onEndOfSpeech() {

                }

                // Errors still run scoring. Because the list was cleared when recording started,
                // this normally scores an empty result and marks the attempt wrong.
                override fun onError(error: Int) {
                    if (isOnPause) return
                    if (isRecording) {
                        setRecording(false)
                    }
                    recognizerResult()
                }

                // Candidates are stored even while paused, but scoring and the UI change happen
                // only when the view is not paused.
                override fun onResults(results: Bundle) {
                    val arr: ArrayList<String>? =
                        results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    arr?.let {
                        injectDataToResult(it)
                    }
                    if (!isOnPause) {
                        if (isRecording) {
                            setRecording(false)
                        }
                        recognizerResult()
                    }
                }

                override fun onPartialResults(partialResults: Bundle) {

                }

                override fun onEvent(eventType: Int, params: Bundle) {

                }
            })
        }
    }

    /**
     * An empty array keeps the previous candidates. With the default argument, it only stores
     * them, and the caller scores them afterwards.
     */
    private fun injectDataToResult(arr: ArrayList<String>, isSupportHideDialog: Boolean = true) {
        if (arr.isNotEmpty()) {
            listResultRecognizer.clear()
            listResultRecognizer.addAll(arr)
        }
        if (!isSupportHideDialog) {
            recognizerResult()
        }
    }

    /**
     * Below API 23 the permission is granted at install, so it returns true. Otherwise, a missing
     * RECORD_AUDIO permission shows a toast, asks the hosting MainActivity with request code 1,
     * and returns false.
     */
    private fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
                StyleableToast.makeText(
                    context,
                    context.getString(R.string.grant_record),
                    Toast.LENGTH_SHORT,
                    R.style.toast_record
                ).show()

                (FragmentComponentManager.findActivity(context) as MainActivity).let {
                    ActivityCompat.requestPermissions(
                        it as Activity,
                        permissions,
                        1
                    )
                }
                return false
            }
            return true
        }
        return true
    }

    /**
     * Entering recording hides check and speaker and shows the overlay. Leaving it restores them
     * and plays the ding sound if sound effects are on and the view is not paused. The result area
     * is hidden while recording or paused.
     */
    private fun setRecording(recording: Boolean) {
        isRecording = recording
        binding.btnCheck.visibility = if (isRecording) View.INVISIBLE else View.VISIBLE
        binding.btnSpeaker.visibility = if (isRecording) View.INVISIBLE else View.VISIBLE
        binding.viewResult.visibility = if (isRecording || isOnPause) View.GONE else View.VISIBLE
        binding.viewRecording.visibility = if (isRecording) View.VISIBLE else View.GONE
        if (isRecording) {
            listResultRecognizer.clear()
            binding.tvResult.text = ""
            WidgetHelper.toGone(binding.btnSkip)
            binding.itemQuestion.setBackgroundColor(Color.TRANSPARENT)
            // Computes the bracketed pinyin range in the tag-stripped question; for example,
            // "你好[nǐ hǎo]" gives start 2 and end 9, so the pinyin part is "[nǐ hǎo" before "]" is
            // re-added.
            val startIndex =
                questionObject?.textQuestion?.trim()?.replace("<.*?>".toRegex(), "")
                    ?.indexOf("[") ?: questionObject?.textQuestion!!.length
            val endIndex =
                questionObject?.textQuestion?.trim()?.replace("<.*?>".toRegex(), "")
                    ?.indexOf("]", startIndex) ?: questionObject?.textQuestion!!.length
            val isFind: Boolean =
                questionObject?.textQuestion?.contains("[") == true
            val question =
                questionObject?.textQuestion?.trim()?.replace("<.*?>".toRegex(), "")
                    ?.let { if (isFind) it.substring(0, startIndex) else it }
            val pinyin =
                if (isFind) questionObject?.textQuestion?.trim()?.replace("<.*?>".toRegex(), "")
                    ?.substring(startIndex, endIndex) else null
            val pinyinSuffix = if (isFind) pinyin + "]" else ""
            val formatPinyin = "<u>$pinyinSuffix</u>"
            // While recording, the hanzi line shows the plain question with its pinyin underlined,
            // replacing the coloured result from any earlier attempt.
            if (preferenceHelper.isShowHanzi) {
                binding.tvHanzi.text = HtmlCompat.fromHtml(
                    "$question$formatPinyin",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        } else {
            if (!isOnPause) {
                if (preferenceHelper.isSoundEffect) AppHelper.playSound(
                    context,
                    "ding.mp3",
                    100
                )
            }
        }
    }

    /**
     * Compares against the lowercased raw question. The block guarded by
     * containAllChineseCharacter looks up the question's meaning and matches it inside the
     * candidates, and buildUi, the trailing block, does per-character scoring.
     */
    private fun recognizerResult() {
        val orginQuestion =
            (questionObject?.textQuestion ?: "").lowercase(Locale.ROOT)
        AppHelper.runIfTrue(
            AppHelper.runIfFalse(AppHelper.containAllChineseCharacter(orginQuestion)) {
                AppHelper.runIfTrue(
                    AppHelper.runIfFalse(listResultRecognizer.isEmpty()) {
                        // A lookup failure counts as no meaning, which sends the attempt to
                        // buildUi's character scoring.
                        val mean = try {
                            MiniHanziHelper.getMean(orginQuestion)
                        } catch (_: Exception) {
                            ""
                        }
                        if (mean.isEmpty()) {
                            buildUi(orginQuestion)
                        } else {

                            // A candidate is correct when it contains the looked-up meaning
                            // anywhere. The matching candidate is shown in that case, and the
                            // first candidate otherwise.
                            val isFind = listResultRecognizer.indexOfFirst { it.contains(mean) }
                            isCorrect = isFind != -1

                            binding.itemQuestion.setBackgroundColor(
                                Color.parseColor(if (isCorrect) "#5978AB4F" else "#59EF5350")
                            )

                            binding.tvResult.text =
                                if (isCorrect) listResultRecognizer[isFind] else listResultRecognizer.first()
                        }
                    }
                ) {
                    // Without any candidates, the result shows "..." and the card turns red.
                    binding.tvResult.text = "..."
                    binding.itemQuestion.setBackgroundColor(Color.parseColor("#59EF5350"))
                }
            }
        ) {
            buildUi(orginQuestion)
        }
    }

    /**
     * Scores the candidates character by character against the hanzi part of the question. It sets
     * isCorrect, tints the card and redraws the hanzi line with each character coloured green or
     * red, followed by the pinyin part.
     */
    private fun buildUi(orginQuestionWithTag2: String) {
        val backgroundColor2: String
        var result2 = ""
        val orginQuestionWithTag = orginQuestionWithTag2.trim()
        val startIndex =
            orginQuestionWithTag.replace("<.*?>".toRegex(), "").indexOf("[")
        val endIndex =
            orginQuestionWithTag.replace("<.*?>".toRegex(), "").indexOf("]", startIndex)
        val originSequence = if (orginQuestionWithTag2.contains("[")) {
            orginQuestionWithTag.replace("<.*?>".toRegex(), "").substring(0, startIndex)
        } else {
            orginQuestionWithTag.replace("<.*?>".toRegex(), "")
        }

        // The pinyin part comes from the lowercased question passed in, so it is shown in
        // lowercase.
        val originPinyin = if (orginQuestionWithTag2.contains("[")) {
            orginQuestionWithTag.replace("<.*?>".toRegex(), "")
                .substring(startIndex, endIndex) + "]"
        } else {
            ""
        }

        if (listResultRecognizer.isNotEmpty()) {
            // Replaces each number position found in a candidate with MiniHanziHelper.getMean of
            // that text, keeping the original when the lookup is empty, so that spoken numbers can
            // match written ones.
            listResultRecognizer = listResultRecognizer.map {
                val listPositionOfNumArr =
                    AppHelper.getListPositionOfNumber(it)?.map { el -> el.first }
                var mean = it
                listPositionOfNumArr?.let { list ->
                    list.forEach { str ->
                        val getMean = MiniHanziHelper.getMean(str)
                        mean = mean.replace(
                            str,
                            getMean.ifEmpty { str }
                        )
                    }
                }
                mean
            }.toMutableList()
            // Score each result by how many question characters it contains
            for (index in 0 until listResultRecognizer.size) {
                var score = 0
                result2 = ""
                var temp = listResultRecognizer[index]
                // Characters listed in AppHelper.specialChineseCharacter are copied uncoloured and
                // do not change the score.
                for (i in 0 until originSequence.length) {
                    val char = originSequence[i]
                    if (AppHelper.specialChineseCharacter.contains(char)) {
                        result2 += char
                    } else if (temp.contains(char) || AppHelper.specialChineseCharacter.contains(
                            char
                        )
                    ) {
                        result2 += "<font color=\"#78AB4F\">" + char + "</font>"
                        // Removes only the first match, so a question character that repeats must
                        // appear in the candidate as many times; for example, "好好" against "好"
                        // scores +1 then -1.
                        temp = temp.replaceFirst(char.toString(), "")
                        score++
                    } else {
                        result2 += "<font color=\"#EF5350\">" + char + "</font>"
                        score--
                    }
                }
                // Takes the first candidate with a positive score; for example, "你好吗" against "你好"
                // scores 1 + 1 − 1 = 1 and is correct. Otherwise, the colouring left in result2
                // belongs to the last candidate tried.
                if (score > 0) {
                    binding.tvResult.text = listResultRecognizer[index]
                    isCorrect = true
                    break
                }
                isCorrect = false
            }
            if (!isCorrect) {
                binding.tvResult.text = listResultRecognizer[0]
            }

        } else {
            // With no candidates, every ordinary character is coloured red and the attempt is
            // wrong.
            for (i in 0 until originSequence.length) {
                val char = originSequence[i]
                if (AppHelper.specialChineseCharacter.contains(char)) {
                    result2 += char
                } else {
                    result2 += "<font color=\"#EF5350\">" + char + "</font>"
                }
            }
            isCorrect = false
        }

        backgroundColor2 = if (isCorrect) "#5978AB4F" else "#59EF5350"
        binding.itemQuestion.setBackgroundColor(Color.parseColor(backgroundColor2))
        // The coloured result is shown only when hanzi display is enabled; otherwise, only the
        // card tint and result text change.
        if (preferenceHelper.isShowHanzi) {
            binding.tvHanzi.text = HtmlCompat.fromHtml(
                "$result2$originPinyin",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
    }

    /**
     * Rebuilds the recognizer after a pause. While no candidates exist, check stays invisible and
     * skip is offered.
     */
    fun onResume() {
        isOnPause = false
        if (preferenceHelper.isSupportRecognizer) {
            initSpeechRecognizer()
        }
        if (listResultRecognizer.isEmpty()) {
            WidgetHelper.toInvisible(binding.btnCheck)
            WidgetHelper.toVisible(binding.btnSkip)
        }
    }

    /**
     * Leaves recording mode first so that the pause flag suppresses the ding sound, then stops and
     * cancels the recognizer. Callbacks that still arrive skip scoring.
     */
    fun onPause() {
        isOnPause = true
        if (isRecording) {
            setRecording(false)
            speechRecognizer?.stopListening()
        }
        if (preferenceHelper.isSupportRecognizer) {
            speechRecognizer?.cancel()
        }
    }

    /**
     * Reassigning goes through the isSpeedSlow setter, so the buttons update and the audio replays
     * at the saved speed.
     */
    fun updateAudioSpeed() {
        isSpeedSlow = preferenceHelper.audioChange
    }

}
