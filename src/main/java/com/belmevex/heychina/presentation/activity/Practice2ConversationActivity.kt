/*
 * Runs a conversation practice screen in which the learner's answer is graded character by
 * character against an expected sentence, with voice input or recording as the ways to answer.
 * inflateBinding builds the PracticeBinding that every method here casts binding to, and setupView
 * queues setup work and creates the SpeechRecognizerHelper. startListening picks one of three
 * paths: the in-app recognizer through startVoiceInput, the system speech intent through
 * startSpeechIntent, or a file recording when the Google app is missing or disabled.
 * showAnswerResult colors each answer character, plays a sound, stores correct answers in
 * answeredMap and calls updateStatus(3). onDestroy releases the recognizer, recorder and player,
 * resetting the isRecording and isPlayingRecord flags that the recording path also uses.
 */
package com.belmevex.heychina.presentation.activity

import A2.PinyinSplitter
import G2.PracticeBinding
import H1.InstallDialog
import J2.ActivityInitializer
import J2.ErrorCallback
import J2.ItemClickListener
import J2.NotSupportCallback
import J2.QuizViewModeActivity
import J2.RecordErrorRunnable
import J2.RecordListener
import J2.ScrollRunnable
import J2.SetupRunnable
import J2.StatusRunnable
import K2.AnswerAdapter
import M2.DialogType
import c0.SpeechResultCallback
import com.airbnb.lottie.LottieAnimationView
import com.belmevex.heychina.R
import com.belmevex.heychina.data.models.message_conversation.Message
import com.belmevex.heychina.data.models.message_conversation.User
import com.belmevex.heychina.domain.entities.EventBusState
import com.belmevex.heychina.presentation.adapters.holder.IncomingPayload
import com.belmevex.heychina.presentation.adapters.holder.OutcomingPayload
import com.belmevex.heychina.presentation.viewmodels.ConversationViewModel
import com.belmevex.heychina.presentation.viewmodels.LevelViewModel
import com.belmevex.heychina.presentation.widgets.layout.MessagesList
import com.zqc.opencc.android.lib.ChineseConverter
import k.OutgoingDelayedTask
import k3.AppUtils
import k3.PinyinConverter
import k3.SpeechRecognizerHelper
import k3.ViewUtils
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap
import java.util.Locale

/**
 * binding, runOnUI, dataStore and showScreen are not declared in this class and come from the
 * QuizViewModeActivity chain.
 */
class Practice2ConversationActivity : QuizViewModeActivity() {

    var currentIndex = 0
    var answerAdapter: AnswerAdapter? = null
    var botUser: User? = null
    var meUser: User? = null

    private val conversationViewModel: ConversationViewModel by viewModels()

    /**
     * onNewMessage compares a message's user id with these two values to decide which payload to
     * mark active.
     */
    val idBot = "idBot"
    val idUser = "idUser"
    var selectedPosition = -1
    var messageIndex = 0
    var isFinished = false

    val levelViewModel: LevelViewModel by viewModels()

    var incomingPayload: IncomingPayload? = null
    var outcomingPayload: OutcomingPayload? = null
    var conversationList: List<Message>? = null
    var playingPosition = -1
    var isPlaying = false
    var isPaused = false
    var isAutoPlay = true
    var isShowPinyin = true
    var audioPath = ""
    var correctCount = 0
    var totalCount = 0
    var currentSentence = ""
    var currentTranslation = ""
    /**
     * Keyed by the raw answer text, so a repeated correct answer overwrites its entry, while
     * insertion order of first answers is kept.
     */
    val answeredMap = LinkedHashMap<String, Boolean>()
    val onItemClickListener = ItemClickListener(this)
    val recordListener = RecordListener(this)
    var playCount = 1
    var isNextEnabled = false
    var isCompleted = false
    var isRecognizing = false
    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * registerForActivityResult requires; startSpeechIntent launches it.
     */
    val speechLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SpeechResultCallback(6, this)
    )
    var isRecording = false
    /**
     * Set to filesDir plus /recordResult.mp3 by startListening, so each new recording overwrites
     * the same file.
     */
    var recordPath = ""
    var mediaRecorder: MediaRecorder? = null
    var isPlayingRecord = false
    var mediaPlayer: MediaPlayer? = null
    /**
     * Reset to -1 whenever startListening releases mediaPlayer before recording.
     */
    var playingRecordPosition = -1

    /**
     * Marks the payload of the sending side active, then posts the task to messagesList so it runs
     * on the UI thread after pending layout; a message from any other user id changes neither
     * payload but is still posted.
     */
    fun onNewMessage(message: Message) {
        if (message.user.id == idUser) {
            outcomingPayload?.isActive = true
        } else if (message.user.id == idBot) {
            incomingPayload?.isActive = true
        }
        (binding as PracticeBinding).messagesList.post(OutgoingDelayedTask(this, 14, message))
    }

    fun updateItemStatus(position: Int) {
        runOnUI(StatusRunnable(position, 0, this))
    }

    /**
     * Looks up every child view of practice_2 in a fixed order and fails loudly instead of
     * returning a binding with a missing view.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.practice_2, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var id = R.id.flExam
        // A missing view returns from run with id still naming it and reaches the throw below;
        // when all are found, the PracticeBinding return leaves the whole function.
        run {
            val flExam = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = 2131296557
            val imageView1 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131296560
            // Looked up only to confirm the view exists; the result is not kept, and the same
            // holds for the other unassigned lookups.
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131296651
            val cardView1 = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = 2131296677
            val cardView2 = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = 2131296887
            val imageView2 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131296971
            val imageView3 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131296992
            val imageView4 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131297076
            val imageView5 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131297231
            val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131297253
            val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run
            id = 2131297307
            val messagesList = ViewBindings.findChildViewById<MessagesList>(view, id) ?: return@run
            id = 2131297434
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
            id = 2131297516
            val relativeLayout1 = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = 2131297519
            val relativeLayout2 = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            // The root is cast here and passed to PracticeBinding twice, as the binding root and
            // as one of its layouts.
            val root = view as RelativeLayout
            id = 2131297529
            val relativeLayout3 = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = 2131297532
            ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = 2131297899
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131297906
            val textView1 = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131298017
            val textView2 = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131298041
            val textView3 = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131298042
            val textView4 = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131298054
            val textView5 = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131298067
            val textView6 = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131298075
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131298091
            val textView7 = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            return PracticeBinding(
                root, flExam, imageView1, cardView1,
                cardView2, imageView2, imageView3, imageView4, imageView5,
                linearLayout, lottieView, messagesList, progressBar, relativeLayout1,
                relativeLayout2, root, relativeLayout3, textView1,
                textView2, textView3, textView4, textView5, textView6,
                textView7
            )
        }
        // getResourceName turns the last assigned id into a readable name for the exception
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupView() {
        runOnUI(SetupRunnable(this, 2))
        runOnUI(ActivityInitializer(this))

        // The helper's client and callback are set before initSpeechRecognizer runs; onDestroy
        // clears both again.
        speechRecognizerHelper = SpeechRecognizerHelper(this).apply {
            this.client = this@Practice2ConversationActivity
            this.callback = ErrorCallback(1, this@Practice2ConversationActivity)
        }
        speechRecognizerHelper?.initSpeechRecognizer()

        showScreen(null, "DetailPracticeConvScr_Show")
    }

    /**
     * Builds colored HTML for the answer, decides correctness, and updates tvResult, the sound,
     * answeredMap, the Lottie view and the status in that order.
     */
    fun showAnswerResult(content: String, inputAnswer: CharSequence) {
        var correctAnswer = content
        // The expected text becomes two variants joined by '#', the content itself and its
        // ChineseConverter form, so an answer in either form can match.
        correctAnswer = (correctAnswer + "#" + ChineseConverter.convert(content, this))

        var isCorrect = true
        val answerText = inputAnswer.toString()
        // Text matching the tag-like pattern is removed before AppUtils strips punctuation, so
        // only the remaining characters are graded.
        val answer = AppUtils.sanitizePunctuation(Regex("<*.?[/>]").replace(answerText, ""))

        var result = ""

        if (correctAnswer.isEmpty()) {
            result = "<font color=\"#EF5350\">$answer</font>"
            isCorrect = false
        } else {
            val splitToRenderList = PinyinSplitter.splitToRenderList(correctAnswer)

            val ignoreWords = splitToRenderList?.map { it.first as String }

            // Each word from splitToRenderList is replaced in the expected text by its
            // PinyinConverter result, or kept as is when that result is empty.
            ignoreWords?.forEach { word ->
                val value = PinyinConverter.convert(word)
                correctAnswer = correctAnswer.replace(word,
                    value.ifEmpty { word },
                )
            }

            // Splitting on '#' restores the separate variants after the pinyin replacement,
            // provided no replacement introduces a '#'.
            val correctAnswer2 = correctAnswer.split("#")

            // Each variant is matched in turn; the first correct one, or else the last one, is shown
            for (hanz in correctAnswer2) {
                var answerTemp = hanz
                var matchCount = 0
                result = ""
                for (c in answer) {
                    // Punctuation is copied uncolored and neither raises nor lowers matchCount.
                    if (AppUtils.punctuations.contains(c)) {
                        result += c
                    } else if (answerTemp.contains(c)
                        || (PinyinConverter.convert(c.toString()).isNotEmpty() && answerTemp.contains(PinyinConverter.convert(c.toString())))) {
                        // A character also matches when its non-empty PinyinConverter form appears
                        // in the remaining expected text.
                        result += "<font color=\"#78AB4F\">$c</font>"
                        // replaceFirst consumes one occurrence, so a character matches only as
                        // often as it remains: answer 好好 against 你好 gives one match and one miss,
                        // score 0, wrong.
                        answerTemp = answerTemp.replaceFirst(c.toString(), "")
                        matchCount++
                    } else {
                        result += "<font color=\"#EF5350\">$c</font>"
                        matchCount--
                    }
                }
                // Correct only when matches outnumber misses in any variant.
                // For example, 3 matched and 2 missed gives 1, which is correct; 2 and 2 gives 0,
                // which is wrong; an empty answer also gives 0.
                isCorrect = matchCount > 0
                if (isCorrect) break
            }
        }

        // The sound plays only when the stored setting allows it, but the result text and icon
        // below are always updated.
        if (dataStore().isSoundOn()) {
            AppUtils.playSound(this, 70, if (isCorrect) "correct.mp3" else "wrong.mp3")
        }

        (binding as PracticeBinding).tvResult.text = HtmlCompat.fromHtml(result, HtmlCompat.FROM_HTML_MODE_LEGACY)
        (binding as PracticeBinding).tvResult.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(this, if (isCorrect) R.drawable.v else R.drawable.x), null, null, null
        )

        if (isCorrect) {
            // Only correct answers are stored, always with the value true.
            answeredMap[inputAnswer.toString()] = true

            // Runs only when the adapter has items; it places the Lottie animation next to the
            // first visible message and plays it.
            answerAdapter?.takeIf { adapter -> adapter.items.size > 0 }?.apply {
                val location = IntArray(2)
                (binding as PracticeBinding).messagesList.getChildAt(0)?.getLocationOnScreen(location)
                val v = AppUtils.dpToPx(60, this@Practice2ConversationActivity)
                // The screen y of the first child minus the status bar height gives a top margin
                // in the activity's frame; if messagesList has no child, location stays 0 and y is
                // minus the status bar height.
                val y = location[1] - ViewUtils.getStatusBarHeight(this@Practice2ConversationActivity)

                val params = (binding as PracticeBinding).lottieView.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_PARENT_END)
                // Right margin is 60dp, converted by dpToPx, from the parent's end edge.
                params.setMargins(0, y, v, 0)

                (binding as PracticeBinding).lottieView.apply {
                    layoutParams = params
                    ViewUtils.show(this)
                    playAnimation()
                }
            }
        }
        // Status 3 follows every graded answer, correct or not.
        updateStatus(3)
    }

    fun scrollTo(pos: Int) {
        runOnUI(ScrollRunnable(
            this, pos))
    }

    private var speechRecognizerHelper : SpeechRecognizerHelper?= null

    /**
     * Uses the in-app recognizer only when the system reports recognition available and the helper
     * finished initializing; otherwise it clears isRecognizing and shows the not-supported dialog.
     */
    fun startVoiceInput() {
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            val helper = speechRecognizerHelper
            if (helper != null && helper.isInit) {
                isRecognizing = true
                // toLanguageTag gives zh-CN, while startSpeechIntent passes the zh_CN form from
                // toString.
                helper.initVoice(Locale.CHINA.toLanguageTag())
                return
            }
        }
        isRecognizing = false

        AppUtils.showDialog(this@Practice2ConversationActivity, getString(R.string.not_support),
            dataStore().isNightMode(),
            NotSupportCallback(this, 3))
    }

    @Suppress("DEPRECATION")
    fun startSpeechIntent() {
        try {
            isRecognizing = true
            // Asks the system recognizer for free-form speech in Chinese with up to 100 results;
            // the result returns through speechLauncher's SpeechResultCallback.
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this@Practice2ConversationActivity.application.packageName)
                putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.CHINA.toString())
                putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 100)
            }.apply {
                speechLauncher.launch(this)
            }
        } catch (e: Exception) {
            // Launch fails, for example, when no activity handles the intent; the flag is cleared
            // so the screen is not left waiting.
            isRecognizing = false

            AppUtils.showDialog(this@Practice2ConversationActivity,
                resources.getString(R.string.not_support),
                dataStore().isNightMode(),
                NotSupportCallback(this, 3))
        }
    }

    /**
     * Voice recognition is used only when the Google app is both installed and enabled; the stored
     * speech type then selects the in-app recognizer (0) or the intent (any other value).
     */
    @Suppress("DEPRECATION")
    fun startListening() {
        val isInstalled = AppUtils.isPackageInstalled(this, "com.google.android.googlequicksearchbox")
        var isEnabled = false
        try {
            // An uninstalled package throws NameNotFoundException, which leaves isEnabled false.
            isEnabled = packageManager.getApplicationInfo("com.google.android.googlequicksearchbox", 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
        }
        if (isInstalled && isEnabled) {
            if (dataStore().getSpeechType() == 0) {
                startVoiceInput()
            } else {
                startSpeechIntent()
            }
        } else {
            // Without the Google app, fall back to recording the answer to a file
            if (!isRecording) {
                // Any playing recording is released first so the player and recorder do not hold
                // the same file at once.
                mediaPlayer?.let {
                    playingRecordPosition = -1
                    it.release()
                    mediaPlayer = null
                }
                isPlayingRecord = false
                recordPath = filesDir.path + "/recordResult.mp3"
                // Setters run in the order MediaRecorder requires: source, output format, output
                // file, then encoder, before prepare and start.
                val recorder = MediaRecorder()
                mediaRecorder = recorder
                var started = true
                recorder.setAudioSource(1)
                mediaRecorder!!.setOutputFormat(2)
                mediaRecorder!!.setOutputFile(recordPath)
                mediaRecorder!!.setAudioEncoder(1)
                // A failure in prepare or start releases the recorder and leaves isRecording false.
                try {
                    mediaRecorder!!.prepare()
                    mediaRecorder!!.start()
                } catch (e: Exception) {
                    started = false
                    recorder.release()
                    mediaRecorder = null
                }
                // isRecording becomes true only after start succeeded; an already running
                // recording is left as is.
                isRecording = started
            }
            isRecognizing = false
            // Without a running recording the user sees the install dialog when the app is
            // missing, or the record error when it is only disabled.
            if (!isRecording) {
                if (!isInstalled) {
                    InstallDialog(this, DialogType.GOOGLE_INSTALL, 4).show()
                } else {
                    runOnUI(RecordErrorRunnable(this))
                }
            }
            if (dataStore().isSoundOn()) {
                AppUtils.playSound(this, 70, "wrong.mp3")
            }
            // The fallback branch always ends with status 2, whether or not recording started.
            updateStatus(2)
        }
    }

    /**
     * Shares StatusRunnable with updateItemStatus, which passes 0 where this passes 2 as the
     * second argument.
     */
    fun updateStatus(status: Int) {
        runOnUI(StatusRunnable(
            status, 2, this))
    }

    /**
     * Tears down the recognizer, recorder and player before super.onDestroy, clearing helper
     * references so it no longer points at this activity.
     */
    override fun onDestroy() {
        speechRecognizerHelper?.let {
            it.destroy()
            it.callback = null
            it.client = null
        }
        mediaRecorder?.let {
            try {
                // stop throws a RuntimeException when the recorder captured no valid data; it is
                // ignored so release still runs.
                it.stop()
            } catch (e: RuntimeException) {
            }
            it.release()
            mediaRecorder = null
        }
        isRecording = false
        mediaPlayer?.release()
        mediaPlayer = null
        isPlayingRecord = false
        super.onDestroy()
        // Posted after super.onDestroy, so listeners learn of it once this screen is gone.
        EventBus.getDefault().post(EventBusState.SHOW_ADS_INTERVAL)
    }

    /**
     * AppUtils.releaseResources runs before super.finish, whenever the activity is finished.
     */
    override fun finish() {
        AppUtils.releaseResources()
        super.finish()
    }
}
