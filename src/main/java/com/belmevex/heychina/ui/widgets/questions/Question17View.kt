/*
 * Plays a prompt's audio and shows its hanzi, pinyin and meaning. It then lets the learner say the
 * phrase back through Android's SpeechRecognizer, and scores the answer by comparing the
 * recognized text with the hanzi one character at a time. Assigning questionObject parses the
 * content, starts playback and renders the text. When the first playback finishes, onFinishAudio
 * unlocks the record button, Skip and the speed toggle. Recognizer callbacks add candidates to
 * resultRecognizer and then call recognizerResult, which sets isCorrect and colors the hanzi;
 * Check passes isCorrect to questionListener. The host must call onPause and onResume so the
 * recognizer is cancelled and rebuilt.
 */
package com.belmevex.heychina.ui.widgets.questions

import android.Manifest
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
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.belmevex.heychina.R
import com.belmevex.heychina.data.response_api.ResponseLesson
import com.belmevex.heychina.databinding.ViewQuestion17Binding
import com.belmevex.heychina.ui.activity.MainActivity
import com.belmevex.heychina.utils.callback.QuestionListener
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.DrawableHelper
import com.belmevex.heychina.utils.helper.MiniHanziHelper
import com.belmevex.heychina.utils.helper.NetworkHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.zqc.opencc.android.lib.ChineseConverter
import com.zqc.opencc.android.lib.ConversionType
import dagger.hilt.android.internal.managers.FragmentComponentManager
import io.github.muddz.styleabletoast.StyleableToast
import java.util.Locale

class Question17View(
    context: Context
) : ConstraintLayout(context) {

    /**
     * Inflated with attachToParent true, so the layout's children become children of this
     * ConstraintLayout.
     */
    private val binding =
        ViewQuestion17Binding.inflate(LayoutInflater.from(context), this, true)
    private val preferenceHelper by lazy { SharedPreferenceHelper(context) }
    /**
     * audioExplain takes priority, and audioQuestion is used only if the URL is still empty after
     * that; a null audioExplain leaves the current audioUrl unchanged.
     */
    var questionObject: ResponseLesson.LessonDetail.Unit.Content? = null
        set(value) {
            field = value
            if (value == null) return

            audioUrl = value.audioExplain ?: audioUrl

            if (audioUrl.isEmpty()) {
                audioUrl = value.audioQuestion ?: audioUrl
            }

            // Applies the stored speed, which also picks the visible speed button.
            setSpeedSlow(preferenceHelper.getAudioChange())

            if (audioUrl.isNotEmpty() && context != null) {
                val localUrl = AppHelper.convertUrlData(context, id, audioUrl)
                if (localUrl.isNotEmpty()) {
                    // The wave loop reschedules itself, so it is started only when idle; starting
                    // it twice would run two loops that both advance the same counter.
                    if (speakerAnimate == -1) setSpeakerAnimate(0)
                    // Speed comes from isSpeedSlow % 3: 0 gives 0.75, 1 gives 1.0 and 2 takes the
                    // else branch at 1.2. For example, isSpeedSlow 4 gives 4 % 3 = 1, so 0.75 +
                    // 0.25 = 1.0.
                    if (isSpeedSlow % 3 != 2) AppHelper.playAudioSlow(
                        context,
                        localUrl,
                        (0.75f + isSpeedSlow % 3 * 0.25f),
                        onFinishAudio
                    )
                    else AppHelper.playAudioSlow(context, localUrl, 1.2f, onFinishAudio)
                }
            }

            val explain = value.explain
            // In explain, hanzi is wrapped in {{ }} and pinyin in (( )), and whatever is left is
            // the meaning; "{{你好}}((nǐ hǎo))hello" yields 你好, nǐ hǎo and hello. Only the first
            // marker of each kind is used. hanziQuestion and pinyinQuestion are assigned only when
            // their markers are found, and otherwise keep their earlier values.
            if (!explain.isNullOrEmpty() && explain.isNotEmpty()) {
                meanQuestion = explain
                if (meanQuestion.isNotEmpty()) {
                    if (meanQuestion.contains("{{") && meanQuestion.contains("}}")) {
                        val explainHanzi = meanQuestion.substring(
                            meanQuestion.indexOf("{{"),
                            meanQuestion.indexOf("}}") + 2
                        )

                        hanziQuestion = explainHanzi.replace("{{", "").replace("}}", "")
                        meanQuestion = meanQuestion.replace(explainHanzi, "")
                    }

                    if (meanQuestion.contains("((") && meanQuestion.contains("))")) {
                        val explainPinyin = meanQuestion.substring(
                            meanQuestion.indexOf("(("),
                            meanQuestion.indexOf("))") + 2
                        )

                        pinyinQuestion = explainPinyin.replace("((", "").replace("))", "")
                        meanQuestion = meanQuestion.replace(explainPinyin, "")
                    }
                }
            } else {
                // Without an explain, the plain text fields are used with null mapped to empty,
                // and meanQuestion is left as it was.
                hanziQuestion = value.textQuestion ?: ""
                pinyinQuestion = value.pinyinQuestion ?: ""
            }

            setupQuestion(hanziQuestion, pinyinQuestion, meanQuestion)
        }
    private var hanziQuestion = ""
    private var pinyinQuestion = ""
    private var meanQuestion = ""
    /**
     * Passed with audioUrl to AppHelper.convertUrlData to resolve the local audio file, so it has
     * to be set before questionObject for the first lookup to use it.
     */
    var id = ""

    private var audioUrl = ""
    /**
     * Runs after each playback: it stops the wave animation and, on the first completion, unlocks
     * recording.
     */
    private val onFinishAudio = object : VoidCallback {
        override fun execute() {
            setSpeakerAnimate(-1)
            if (!isPlayedAudioFirst) {
                setPlayedAudioFirst(true) //Set isPlayedAudioFirst to true when play audio success
            }
        }
    }

    /**
     * -1 means idle; any other value is a frame counter that rises every 100 ms and is shown as
     * frame value % 10.
     */
    private var speakerAnimate = -1
    /**
     * Only the value mod 3 matters (0 slow, 1 normal, 2 fast); it starts at 1, normal.
     */
    private var isSpeedSlow = 1

    var questionListener: QuestionListener? = null
    /**
     * Set on the first tap so a second tap during the animation cannot call skip() again.
     */
    private var isSkipped = false
    private var isPlayedAudioFirst = false

    private var speechRecognizer: SpeechRecognizer? = null
    private var recognizerIntent: Intent? = null
    /**
     * Candidates joined by '#', with each recognized phrase followed by its simplified-Chinese
     * conversion.
     */
    private var resultRecognizer = ""
    private var isRecording = false
    /**
     * Computed by recognizerResult and reported as-is when Check is tapped, so it stays false
     * until a recording has been scored.
     */
    private var isCorrect = false
    /**
     * While true, listener callbacks skip scoring, and setRecording neither shows the result view
     * nor plays the ding.
     */
    private var isOnPause = false

    init {
        with(binding) {
            tvTitle.isVisible = preferenceHelper.isShowTitleQuestion()
            // Each preference step adds 2 sp to every base size; a setting of 1 gives hanzi 19,
            // pinyin 15, and meaning and result 18.
            tvHanzi.textSize = (17 + preferenceHelper.getFontSizeChange() * 2).toFloat()
            tvPinyin.textSize = (13 + preferenceHelper.getFontSizeChange() * 2).toFloat()
            tvMean.textSize = (16 + preferenceHelper.getFontSizeChange() * 2).toFloat()
            tvResult.textSize = (16 + preferenceHelper.getFontSizeChange() * 2).toFloat()

            btnSkip.text = HtmlCompat.fromHtml(
                "<u>" + context.getString(R.string.skip) + "</u>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            btnSpeaker.background = DrawableHelper.oval(
                context,
                if (preferenceHelper.isNightMode()) R.color.colorGray_2
                else R.color.colorGray
            )
            // Skip stays hidden until setPlayedAudioFirst or onResume shows it.
            WidgetHelper.toGone(btnSkip)
            btnSkip.setOnClickListener {
                if (isSkipped) return@setOnClickListener
                isSkipped = true
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        questionListener?.skip()
                    }
                }, 0.96f)
            }
            // Reports whatever isCorrect holds at tap time, along with the parsed question strings
            // and the audio URL.
            btnCheck.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        questionListener?.check(isCorrect, hanziQuestion, pinyinQuestion, meanQuestion, audioUrl, false)
                    }
                }, 0.96f)
            }
            // Tapping the speaker area replays the audio at the current speed, except during a
            // recording session.
            layoutSpeaker.setOnClickListener {
                if (isRecording) return@setOnClickListener
                if (audioUrl.isNotEmpty()) {
                    val localUrl = AppHelper.convertUrlData(context, id, audioUrl)
                    if (localUrl.isNotEmpty()) {
                        if (speakerAnimate == -1) setSpeakerAnimate(0)
                        if (isSpeedSlow % 3 != 2) AppHelper.playAudioSlow(
                            context,
                            localUrl,
                            (0.75f + isSpeedSlow % 3 * 0.25f),
                            onFinishAudio
                        )
                        else AppHelper.playAudioSlow(context, localUrl, 1.2f, onFinishAudio)
                    }
                }
            }
            // Advances the speed cycle normal→fast→slow→normal; setSpeedSlow also replays the
            // audio at the new speed.
            btnSpeed.setOnClickListener {
                if (isRecording) return@setOnClickListener
                setSpeedSlow(isSpeedSlow + 1)
            }
            // Recording starts only after the audio has finished once, the recognizer preference
            // is on, RECORD_AUDIO is granted and the network is up. If permission has to be
            // requested, the user must tap again once it is granted, and a null recognizer
            // silently does nothing.
            btnSpeaker.setOnClickListener {
                if (!isPlayedAudioFirst) return@setOnClickListener //Ignore when haven't played audio first yet
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        if (isRecording) return
                        if (preferenceHelper.isSupportRecognizer()) {
                            if (checkPermission()) {
                                if (NetworkHelper.isInternetConnected(context)) {
                                    speechRecognizer?.let {
                                        setRecording(true)
                                        it.startListening(recognizerIntent)
                                    }
                                } else StyleableToast.makeText(
                                    context,
                                    context.getString(R.string.no_internet),
                                    Toast.LENGTH_SHORT,
                                    R.style.toast_internet
                                ).show()
                            }
                        } else StyleableToast.makeText(
                            context,
                            context.getString(R.string.device_not_support),
                            Toast.LENGTH_SHORT,
                            R.style.toast_record
                        ).show()
                    }

                }, 0.96f)
            }
            // Stopping hands over to the recognizer, which later delivers onResults or onError;
            // those callbacks do the scoring.
            viewRecording.setOnClickListener {
                if (!isRecording) return@setOnClickListener
                setRecording(false)
                speechRecognizer?.stopListening()
            }
        }
        // Without recognizer support, speechRecognizer stays null and the record button only shows
        // the not-supported toast.
        if (preferenceHelper.isSupportRecognizer()) {
            setupRecognizerIntent()
            initSpeechRecognizer()
        }
    }

    /**
     * HTML tags are stripped with a non-greedy pattern, so "<b>你</b>" shows as 你; the meaning is
     * set without stripping.
     */
    private fun setupQuestion(textQuestion: String, pinyinQuestion: String, explain: String) {
        WidgetHelper.toVisible(binding.viewQuestion)

        val isHideHanzi = preferenceHelper.isShowHanzi()
        val isHidePinyin = preferenceHelper.isShowPinyin()

        // Only when both isShowHanzi and isShowPinyin return true are two lines shown, hanzi above
        // pinyin.
        if (isHideHanzi && isHidePinyin) {
            WidgetHelper.toVisible(binding.tvPinyin)
            binding.tvHanzi.text =
                textQuestion.replace("<.*?>".toRegex(), "")
            binding.tvPinyin.text =
                pinyinQuestion.replace("<.*?>".toRegex(), "")
        } else {
            WidgetHelper.toGone(binding.tvPinyin)
            // With one line only, tvHanzi shows the pinyin when isShowHanzi is false and the hanzi
            // otherwise, whatever isShowPinyin says.
            binding.tvHanzi.text =
                (if (!isHideHanzi) pinyinQuestion else textQuestion).replace("<.*?>".toRegex(), "")
        }

        binding.tvMean.text = explain
    }

    /**
     * A self-rescheduling loop on the main thread: each call sets both wave images by resource
     * name and posts the next frame 100 ms later. It ends when onFinishAudio sets -1, because the
     * posted check then skips the next call.
     */
    private fun setSpeakerAnimate(value: Int) {
        speakerAnimate = value
        if (speakerAnimate == -1) {
            binding.ivWaveLeft.setImageResource(R.drawable.ic_wave_left_0)
            binding.ivWaveRight.setImageResource(R.drawable.ic_wave_right_0)
        } else {
            binding.ivWaveLeft.setImageResource(
                context.resources.getIdentifier(
                    "ic_wave_left_${(speakerAnimate % 10)}",
                    "drawable", context.packageName
                )
            )
            binding.ivWaveRight.setImageResource(
                context.resources.getIdentifier(
                    "ic_wave_right_${(speakerAnimate % 10)}",
                    "drawable", context.packageName
                )
            )
            Handler(Looper.getMainLooper()).postDelayed({
                if (speakerAnimate != -1) setSpeakerAnimate(++speakerAnimate)
            }, 100)
        }
    }

    /**
     * Exactly one of the three speed buttons is visible for any non-negative value. Calling this
     * replays the audio whenever a URL is set, so each speed change restarts playback.
     */
    private fun setSpeedSlow(value: Int) {
        isSpeedSlow = value

        binding.btnSlow.isVisible = isSpeedSlow % 3 == 0
        binding.btnNormal.isVisible = isSpeedSlow % 3 == 1
        binding.btnFast.isVisible = isSpeedSlow % 3 == 2


        if (audioUrl.isNotEmpty() && context != null) {
            //play audio
            val localUrl = AppHelper.convertUrlData(context, id, audioUrl)
            if (localUrl.isNotEmpty()) {
                if (speakerAnimate == -1) setSpeakerAnimate(0)
                if (isSpeedSlow % 3 != 2) AppHelper.playAudioSlow(
                    context,
                    localUrl,
                    (0.75f + isSpeedSlow % 3 * 0.25f),
                    onFinishAudio
                )
                else AppHelper.playAudioSlow(context, localUrl, 1.2f, onFinishAudio)
            }
        }
    }

    /**
     * A one-way unlock: passing false does nothing, so the record button, Skip and speed stay
     * available once shown.
     */
    private fun setPlayedAudioFirst(value: Boolean) {
        isPlayedAudioFirst = value

        if (isPlayedAudioFirst) {
            binding.btnSpeaker.background = DrawableHelper.oval(context, R.color.colorPrimary)
            WidgetHelper.toVisible(binding.btnSkip)
            WidgetHelper.toVisible(binding.btnSpeed)
            WidgetHelper.toGone(binding.tvTapListen)
        } else return
    }

    /**
     * Rebuilds the text from the cached strings after a display preference changes, which also
     * replaces any colored result in tvHanzi.
     */
    fun updateShows() {
        setupQuestion(hanziQuestion, pinyinQuestion, meanQuestion)
    }

    fun updateShowTitleQuestion() {
        binding.tvTitle.isVisible = preferenceHelper.isShowTitleQuestion()
    }

    /**
     * Same formula as in init, applied again after the font preference changes.
     */
    fun updateFontSize() {
        binding.tvHanzi.textSize = (17 + preferenceHelper.getFontSizeChange() * 2).toFloat()
        binding.tvPinyin.textSize = (13 + preferenceHelper.getFontSizeChange() * 2).toFloat()
        binding.tvMean.textSize = (16 + preferenceHelper.getFontSizeChange() * 2).toFloat()
        binding.tvResult.textSize = (16 + preferenceHelper.getFontSizeChange() * 2).toFloat()
    }

    //=============================================================== Speech recognization ===============================================================

    private fun setupRecognizerIntent() {
        // Asks for free-form recognition in the Locale.CHINA language tag with up to 10
        // candidates, all of which go into resultRecognizer.
        recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        recognizerIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.CHINA.toString());
        recognizerIntent?.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        );
        recognizerIntent?.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10);

        // This instance has no listener; initSpeechRecognizer, which runs right after in init,
        // destroys it and creates the one that is actually used.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
    }

    private fun initSpeechRecognizer() {
        // If recognition is unavailable, only a toast is shown and speechRecognizer keeps its
        // previous instance.
        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            // onResume calls this each time, so the old instance is released before a new one is
            // created.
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

                // Scores whatever has been gathered; with nothing recognized, the whole hanzi
                // turns red and isCorrect becomes false.
                override fun onError(error: Int) {
                    if (isOnPause) return
                    if (isRecording) {
                        setRecording(false)
                    }
                    recognizerResult()
                }

                // Candidates are stored even while paused, but they are scored and the recording
                // UI is closed only when not paused.
                override fun onResults(bundle: Bundle) {
                    val data = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    if (data != null) {
                        injectDataToResult(data)
                    }
                    if (!isOnPause) {
                        if (isRecording) {
                            setRecording(false)
                        }
                        recognizerResult()
                    }
                }

                override fun onPartialResults(partialResults: Bundle) {}

                override fun onEvent(eventType: Int, params: Bundle) {
                }
            })
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.something_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Each candidate is added as original#simplified, with '#' between candidates. ["你好","妳好"]
     * gives "你好#你好#妳好#你好". Nothing is cleared here; setRecording(true) resets the string. With the
     * default true, scoring is left to the caller.
     */
    private fun injectDataToResult(data: ArrayList<String>, isSupportHideDialog: Boolean = true) {
        if (data.isNotEmpty()) {
            data.forEachIndexed { index, mean ->
                resultRecognizer += "${mean}#${
                    ChineseConverter.convert(
                        mean,
                        ConversionType.T2S,
                        context
                    )
                }${if (index == data.lastIndex) "" else "#"}"
                Log.d("DEBUG", "injectDataToResult: $resultRecognizer")
            }
        }
        if (!isSupportHideDialog) recognizerResult()
    }

    /**
     * Below API 23 this returns true at once. Otherwise, without RECORD_AUDIO it shows a toast,
     * requests the permission through the hosting activity (which must be a MainActivity for the
     * cast to work) with request code 1, and returns false without waiting for the answer.
     */
    internal fun checkPermission(): Boolean {
        val bufferManIn = arrayOfNulls<String>(
            1
        )
        bufferManIn[0] = (android.Manifest.permission.RECORD_AUDIO)

        val manifestPermissionArr = bufferManIn.filterNotNull().toTypedArray()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(
                Manifest.permission.RECORD_AUDIO
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            StyleableToast.makeText(
                context,
                context.getString(R.string.grant_record),
                Toast.LENGTH_SHORT,
                R.style.toast_record
            ).show()
            ActivityCompat.requestPermissions(
                FragmentComponentManager.findActivity(context) as MainActivity,
                manifestPermissionArr,
                1
            )
            false
        } else true
    }

    /**
     * Swaps the question view for the recording view and back; the result view reappears only when
     * not recording and not paused.
     */
    internal fun setRecording(value: Boolean) {
        isRecording = value
        binding.btnCheck.isInvisible = isRecording
        binding.btnSpeaker.isInvisible = isRecording
        binding.viewResult.isVisible = (!isRecording && !isOnPause)
        binding.viewRecording.isVisible = isRecording
        binding.viewQuestion.isVisible = !isRecording
        if (isRecording) {
            // A new session clears the previous candidates and result text and restores the
            // uncolored hanzi, so an old score cannot leak into the next one.
            resultRecognizer = ""
            binding.tvResult.text = ""
            WidgetHelper.toGone(binding.btnSkip)
            binding.itemQuestion.setBackgroundColor(Color.TRANSPARENT)
            if (preferenceHelper.isShowHanzi()) binding.tvHanzi.text = hanziQuestion
        } else {
            if (!isOnPause) {
                // The ding marks the end of a session and plays only when not paused and sound
                // effects are enabled.
                if (preferenceHelper.isSoundEffect()) AppHelper.playSound(context, "ding.mp3", 100)
            }
        }
    }

    /**
     * Substrings found by AppHelper.getListPositionOfNumber are replaced with
     * MiniHanziHelper.getMean's value when that is non-empty, and then each '#' candidate is
     * scored against hanziQuestion.
     */
    private fun recognizerResult() {
        var html = ""
        if (resultRecognizer.isNotEmpty()) {
            // Find all concerned data to translate it
            var locals = resultRecognizer
            val listNumericAppear = AppHelper.getListPositionOfNumber(locals)?.map { it.first }
            listNumericAppear?.forEach { local ->
                locals = locals.replace(
                    local,
                    MiniHanziHelper.getMean(local).ifEmpty { local }
                )
            }

            // Check the result
            for (resultSelected in locals.split("#")) {
                // html is rebuilt for every candidate, so the coloring shown comes from the last
                // candidate scored.
                html = ""
                // Matched characters are consumed so each one is counted only once
                var resultRemain = resultSelected
                val textQuestion = hanziQuestion
                // A match, either the character itself or its non-empty getMean value, scores +1
                // and removes the first copy of the character so it cannot match twice; a miss
                // scores -1. Special characters are copied uncolored and not scored. For question
                // 你好吗, candidate 你好 scores 1 - 1 + 1 = +1 and passes, while 你 scores -1 and fails.
                var scoder = 0
                for (i in textQuestion.indices) {
                    val charHanzi = textQuestion[i]
                    val meanHanzi = MiniHanziHelper.getMean(charHanzi.toString())
                    if ((AppHelper.getSpecialChineseCharacter().contains(charHanzi))) {
                        html += charHanzi
                    } else {
                        if (resultRemain.contains(charHanzi) ||
                            (meanHanzi.isNotEmpty() && resultRemain.contains(meanHanzi))
                        ) {
                            html += "<font color=\"#78AB4F\">$charHanzi</font>"
                            resultRemain = resultRemain.replaceFirst(charHanzi.toString(), "")
                            scoder++
                        } else {
                            html += "<font color=\"#EF5350\">$charHanzi</font>"
                            scoder--
                        }
                    }
                }
                // The first candidate with a positive score wins and stops the loop; its raw text,
                // before number replacement, is shown.
                isCorrect = scoder > 0
                if (isCorrect) {
                    binding.tvResult.text = resultSelected
                    break
                }
            }
            if (!isCorrect) {
                // If no candidate passes, the first candidate after number replacement is shown,
                // and the coloring comes from the last one.
                binding.tvResult.text = locals.split("#")[0]
            }
        } else {
            // With no candidates at all, the whole question is shown red.
            html += "<font color=\"#EF5350\">$hanziQuestion</font>"
            isCorrect = false
        }
        // The tint is the same green or red as the characters, with partial alpha.
        binding.itemQuestion.setBackgroundColor(if (isCorrect) Color.parseColor("#5978AB4F") else Color.parseColor("#59EF5350"))
        // The colored hanzi replaces the plain text only when hanzi display is on; otherwise the
        // text set by setupQuestion stays.
        if (preferenceHelper.isShowHanzi())
            binding.tvHanzi.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Rebuilds the recognizer after a pause. If nothing has been recognized yet, Check stays
     * hidden and Skip is shown, even when the audio has not played yet.
     */
    fun onResume() {
        isOnPause = false
        if (preferenceHelper.isSupportRecognizer()) initSpeechRecognizer()
        if (resultRecognizer.isEmpty()) {
            WidgetHelper.toInvisible(binding.btnCheck)
            WidgetHelper.toVisible(binding.btnSkip)
        }
    }

    /**
     * isOnPause is set first, so setRecording(false) plays no ding and late callbacks skip
     * scoring; cancel then drops any recognition still pending.
     */
    fun onPause() {
        isOnPause = true
        if (isRecording) {
            setRecording(false)
            speechRecognizer?.stopListening()
        }
        if (preferenceHelper.isSupportRecognizer()) speechRecognizer?.cancel()
    }

    /**
     * Re-reads the stored speed and replays the audio at that speed.
     */
    fun updateAudioSpeed() {
        setSpeedSlow(preferenceHelper.getAudioChange())
    }
}
